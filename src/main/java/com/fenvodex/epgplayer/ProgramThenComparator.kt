/*
 * Wraps a base channel comparator and breaks its ties by the lowercased current program in
 * ascending order; two channels without a program compare equal.
 */
package com.fenvodex.epgplayer

class ProgramThenComparator(private val base: Comparator<Channel>) : Comparator<Channel> {
    override fun compare(c1: Channel, c2: Channel): Int {
        val result = base.compare(c1, c2)
        // A missing program becomes "zzzz", so such channels usually land after the others.
        return if (result != 0) result
        else compareValues(c1.currentProgram?.lowercase() ?: "zzzz", c2.currentProgram?.lowercase() ?: "zzzz")
    }
}
