/*
 * Wraps a base channel comparator and breaks its ties by the lowercased current program in reverse
 * order, treating a missing program as empty.
 */
package com.fenvodex.epgplayer

class ProgramDescThenComparator(private val base: Comparator<Channel>) : Comparator<Channel> {
    override fun compare(c1: Channel, c2: Channel): Int {
        val result = base.compare(c1, c2)
        // Descending order puts channels without a program, compared as empty text, last.
        return if (result != 0) result
        else compareValues(c2.currentProgram?.lowercase() ?: "", c1.currentProgram?.lowercase() ?: "")
    }
}
