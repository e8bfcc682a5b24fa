/*
 * Replaces the shown channels with the filtered list and makes the adapter redraw every row.
 */
package com.fenvodex.epgplayer

import android.annotation.SuppressLint

@SuppressLint("NotifyDataSetChanged")
fun MainActivity.updateFilteredList(filtered: List<Channel>) {
    filteredList.clear()
    filteredList.addAll(filtered)
    channelAdapter.notifyDataSetChanged()
}
