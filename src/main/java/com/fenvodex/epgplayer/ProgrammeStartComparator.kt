/*
 * Orders programmes by comparing their start strings as plain text.
 */
package com.fenvodex.epgplayer

class ProgrammeStartComparator : Comparator<Programme> {
    override fun compare(p1: Programme, p2: Programme) = compareValues(p1.start, p2.start)
}
