/*
 * Sorts the activity's channel list in place while holding its lock, then reapplies an empty
 * filter and hides the progress bar on the main thread.
 */
package com.fenvodex.epgplayer

import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Collections
import java.util.Comparator

suspend fun applySort(activity: MainActivity, comparator: Comparator<Channel>) {
    synchronized(activity.channelList) {
        if (activity.channelList.size > 1) {
            Collections.sort(activity.channelList, comparator)
        }
    }

    // UI-Updates im Main-Thread
    withContext(Dispatchers.Main) {
        activity.applyFilters("")
        activity.progressBar.visibility = View.GONE
    }
}
