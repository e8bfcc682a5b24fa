/*
 * Robolectric tests of the list order: each sort order with a starred channel kept on top, the
 * favourite star surviving a restart, the favourites-only filter combined with search, and a
 * hidden group staying hidden after a restart. star finds a channel by name in the current
 * filtered list, scrolls to it and clicks its favourite icon. restarted relaunches the activity
 * and waits until all four channels are parsed again.
 */
package com.fenvodex.epgplayer

import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** Sorting, favourites and groups. */
@RunWith(RobolectricTestRunner::class)
class SortFavoritesGroupsTest {
    private fun star(activity: MainActivity, name: String) {
        val list = activity.findViewById<RecyclerView>(R.id.channelListView)
        // The position comes from filteredList, so the name must be visible at the time of the
        // call.
        val position = names(activity).indexOf(name)
        list.scrollToPosition(position)
        idle()
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<android.view.View>(R.id.imgFavorite).performClick()
        idle()
    }

    private fun restarted(first: ActivityController<MainActivity>): MainActivity {
        val activity = restart(first)
        // The playlist is reparsed in the background after a restart, so the test waits for all
        // four channels.
        await { activity.channelList.size == 4 }
        return activity
    }

    @Test
    fun everySortOrderPutsTheFavouriteFirst() {
        val activity = launch().get()
        loadPlaylistAndGuide(activity)
        star(activity, "Beta Sport")
        // Beta stays first in every order; the rest sort by name, or by current programme title
        // ("a now", "c now", "d now"), in either direction.
        val orders = mapOf(
            R.id.sortAZ to listOf("Beta Sport", "Alpha News", "Delta Kids", "Gamma Movies"),
            R.id.sortZA to listOf("Beta Sport", "Gamma Movies", "Delta Kids", "Alpha News"),
            R.id.sortProgAZ to listOf("Beta Sport", "Alpha News", "Gamma Movies", "Delta Kids"),
            R.id.sortProgZA to listOf("Beta Sport", "Delta Kids", "Gamma Movies", "Alpha News"))
        for ((card, order) in orders) {
            toolbarAction(activity, R.id.action_sort)
            click(card)
            // await polls until the order matches, and fails after its retries run out.
            await { names(activity) == order }
        }
    }

    @Test
    fun starSurvivesRestartAndOnlyFavouritesCombinesWithSearch() {
        val first = launch()
        loadPlaylist(first.get())
        star(first.get(), "Beta Sport")
        val activity = restarted(first)
        // The star is stored, so after the restart only Beta is still a favourite.
        assertEquals(listOf("Beta Sport"), activity.channelList.filter { it.isFavorite }.map { it.name })
        toolbarAction(activity, R.id.action_fav_groups)
        // This card shows only favourites, leaving Beta alone.
        click(R.id.cardToggleFavs)
        assertEquals(listOf("Beta Sport"), names(activity))
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        // "ta" matches Beta and Delta, but only Beta is a favourite; "alpha" matches a channel
        // that is not, so nothing is shown.
        search.setQuery("ta", false)
        assertEquals(listOf("Beta Sport"), names(activity))
        search.setQuery("alpha", false)
        assertEquals(emptyList<String>(), names(activity))
    }

    @Test
    fun uncheckedGroupIsHiddenAlsoAfterRestart() {
        val first = launch()
        val activity = first.get()
        loadPlaylist(activity)
        toolbarAction(activity, R.id.action_fav_groups)
        click(R.id.cardGroupManagement)
        val boxes = dialog().findViewById<LinearLayout>(R.id.groupsContainer)
        // One checkbox per group, in the order the groups first appear in the playlist.
        val texts = (0 until boxes.childCount).map { (boxes.getChildAt(it) as CheckBox).text.toString() }
        assertEquals(listOf("News", "Sport"), texts)
        (boxes.getChildAt(1) as CheckBox).performClick()
        // The Sport box was unchecked just above; saving hides Beta and Delta, leaving the two
        // News channels.
        click(R.id.btnSaveGroups)
        val news = listOf("Alpha News", "Gamma Movies")
        assertEquals(news, names(activity))
        val again = restarted(first)
        // The saved group choice still applies after the restart.
        await { names(again) == news }
    }
}
