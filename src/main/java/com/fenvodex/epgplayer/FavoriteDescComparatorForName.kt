/*
 * Orders channels favourites first and compares nothing else; onSortAzClicked hands it to
 * NameThenComparator.
 */
package com.fenvodex.epgplayer

class FavoriteDescComparatorForName : Comparator<Channel> {
    /**
     * compareValues ranks false before true; swapped arguments put true first.
     */
    override fun compare(c1: Channel, c2: Channel): Int {
        // Favoriten zuerst: absteigender Vergleich von isFavorite
        return compareValues(c2.isFavorite, c1.isFavorite)
    }
}
