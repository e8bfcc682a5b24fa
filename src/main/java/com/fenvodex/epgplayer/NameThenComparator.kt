/*
 * Wraps a base channel comparator and keeps any nonzero result; lowercasing both names makes, for
 * example, "abc" and "ABC" compare equal.
 */
package com.fenvodex.epgplayer

class NameThenComparator(private val base: Comparator<Channel>) : Comparator<Channel> {
    override fun compare(c1: Channel, c2: Channel): Int {
        val result = base.compare(c1, c2)
        // Only ties in the base order reach the name comparison, A to Z, case-insensitive.
        if (result != 0) return result
        // Vergleich als Fallback
        return compareValues(c1.name.lowercase(), c2.name.lowercase())
    }
}
