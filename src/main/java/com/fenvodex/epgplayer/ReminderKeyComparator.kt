/*
 * Orders keys by the text before their first underscore; a key without one compares whole.
 */
package com.fenvodex.epgplayer

class ReminderKeyComparator : Comparator<String> {
    override fun compare(p1: String, p2: String): Int {
        val time1 = p1.split("_").firstOrNull() ?: ""
        val time2 = p2.split("_").firstOrNull() ?: ""
        return time1.compareTo(time2)
    }
}
