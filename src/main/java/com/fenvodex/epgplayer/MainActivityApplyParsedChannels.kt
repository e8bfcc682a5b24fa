/*
 * Replaces the channel list with freshly parsed channels while holding the list's lock, then
 * reapplies saved logos. Only on first use, when no group selection was ever saved, it selects
 * every group found. It then reloads favourites, refilters, stores the raw playlist text, hides
 * the loading views and reapplies the font.
 */
package com.fenvodex.epgplayer

import android.content.Context
import android.view.View

fun MainActivity.applyParsedChannels(channels: MutableList<Channel>, content: String) {
    synchronized(channelList) {
        channelList.clear()
        channelList.addAll(channels)
        applySavedLogosToChannels()
    }

    val prefs = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    if (!prefs.contains(KEY_SELECTED_GROUPS)) {
        selectedGroups.clear()
        selectedGroups.addAll(channels.map { it.groupName }.distinct())
        prefs.edit().putStringSet(KEY_SELECTED_GROUPS, selectedGroups).apply()
    }
    loadFavoritesState()
    applyFilters()
    prefs.edit().putString(KEY_M3U_CONTENT, content).apply()

    progressBar.visibility = View.GONE
    statusTextView.visibility = View.GONE
    applyFontToAll(findViewById<android.view.ViewGroup>(android.R.id.content))
}
