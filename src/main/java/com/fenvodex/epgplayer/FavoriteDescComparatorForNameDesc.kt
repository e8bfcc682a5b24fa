/*
 * Favourites-first channel order, handed to NameDescThenComparator by onSortZaClicked; names play
 * no part here.
 */
package com.fenvodex.epgplayer

class FavoriteDescComparatorForNameDesc : Comparator<Channel> {
    /**
     * Swapped arguments rank true, meaning favorites, ahead of false.
     */
    override fun compare(c1: Channel, c2: Channel) =
        compareValues(c2.isFavorite, c1.isFavorite)
}
