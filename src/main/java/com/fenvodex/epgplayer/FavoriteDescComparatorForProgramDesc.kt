/*
 * Favourites-first order for the ProgramDescThenComparator of onSortProgZaClicked; titles are not
 * compared here.
 */
package com.fenvodex.epgplayer

class FavoriteDescComparatorForProgramDesc : Comparator<Channel> {
    override fun compare(c1: Channel, c2: Channel): Int {
        // Same favorites-first order: c2 is compared before c1.
        return compareValues(c2.isFavorite, c1.isFavorite)
    }
}
