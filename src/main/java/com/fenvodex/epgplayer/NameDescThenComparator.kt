/*
 * Wraps a base channel comparator and keeps its result whenever it is nonzero, so the name only
 * breaks its ties.
 */
package com.fenvodex.epgplayer

class NameDescThenComparator(private val base: Comparator<Channel>) : Comparator<Channel> {
    override fun compare(c1: Channel, c2: Channel): Int {
        val result = base.compare(c1, c2)
        // Ties in the base order fall back to name, Z to A, case-insensitive.
        return if (result != 0) result else compareValues(c2.name.lowercase(), c1.name.lowercase())
    }
}
