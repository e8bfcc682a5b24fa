/*
 * Favourites-first channel order that onSortProgAzClicked passes to ProgramThenComparator;
 * programme titles play no part.
 */
package com.fenvodex.epgplayer

class FavoriteDescComparatorForProgram : Comparator<Channel> {
    override fun compare(c1: Channel, c2: Channel): Int {
        // true sorts before false because c2 is passed first.
        return compareValues(c2.isFavorite, c1.isFavorite)
    }
}
