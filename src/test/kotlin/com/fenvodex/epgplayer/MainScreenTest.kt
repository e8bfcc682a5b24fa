/*
 * Robolectric tests of MainActivity's main list: loading the playlist builds one row per channel
 * and stores the groups seen, and an XMLTV guide fills in each channel's current programme. A file
 * that is not a guide must leave the loaded programmes untouched. Further tests cover the name
 * search, the reparse of saved files after a restart, and each settings card opening its own
 * dialog. row scrolls before the holder lookup, because only laid-out positions have holders.
 */
package com.fenvodex.epgplayer

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Loading a playlist and a guide, search, the settings menu, and the reload of saved content on every start. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private fun row(activity: MainActivity, position: Int): View {
        val list = activity.findViewById<RecyclerView>(R.id.channelListView)
        list.scrollToPosition(position)
        idle()
        // Returns null for positions not yet laid out; the scroll and idle above prevent that.
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Compares bitmaps by the drawable resource Robolectric recorded when decoding them.
     */
    private fun drawableId(view: ImageView) = shadowOf((view.drawable as BitmapDrawable).bitmap).createdFromResId

    @Test
    fun playlistGivesOneRowPerChannelWithLogoAndGroups() {
        val activity = launch().get()
        loadPlaylist(activity)
        assertEquals(listOf("Alpha News", "Beta Sport", "Gamma Movies", "Delta Kids"), names(activity))
        assertEquals("Alpha News", row(activity, 0).findViewById<TextView>(R.id.channelName).text)
        // Alpha has no tvg-logo and so shows kein_logo; Delta's tvg-logo "logo_kids" resolves to a
        // drawable of that name.
        assertEquals(R.drawable.kein_logo, drawableId(row(activity, 0).findViewById(R.id.channelLogo)))
        assertEquals(activity.resources.getIdentifier("logo_kids", "drawable", activity.packageName), drawableId(row(activity, 3).findViewById(R.id.channelLogo)))
        val prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // Every group found in the playlist starts out selected, so the saved set is {News,
        // Sport}.
        assertEquals(setOf("News", "Sport"), prefs.getStringSet(KEY_SELECTED_GROUPS, null))
    }

    @Test
    fun guideShowsProgrammeNowAndBadXmlLeavesListAsItWas() {
        val activity = launch().get()
        loadPlaylistAndGuide(activity)
        // guide() gives each channel programmes at -90, -30 and +30 minutes, each one hour long,
        // so the "now" one spans the current time.
        assertEquals(listOf("a now", "b now", "c now", "d now"), activity.filteredList.map { it.currentProgram })
        val beta = row(activity, 1)
        assertEquals("b now", beta.findViewById<TextView>(R.id.programTitleTextView).text)
        // The info line is the channel's current start and stop joined by " - ".
        assertEquals("${activity.channelList[1].currentStart} - ${activity.channelList[1].currentStop}", beta.findViewById<TextView>(R.id.programInfo).text)
        // All three programmes are kept, including the one that has already ended.
        assertEquals(3, activity.channelList[1].allPrograms.size)

        loadFile(activity, R.id.cardLoadXML, "<html><body>not a guide</body></html>")
        // Parsing runs in the background; the hidden progress bar marks its end.
        await { activity.progressBar.visibility == View.GONE }
        assertEquals("b now", activity.channelList[1].currentProgram)
        assertEquals(View.GONE, activity.statusTextView.visibility)
    }

    @Test
    fun searchNarrowsByNameIgnoringCaseAndClearingBringsAllBack() {
        val activity = launch().get()
        loadPlaylist(activity)
        val search = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_search).actionView as SearchView
        // "TA" matches "Beta" and "Delta" regardless of case; Alpha News and Gamma Movies do not
        // contain it.
        search.setQuery("TA", false)
        assertEquals(listOf("Beta Sport", "Delta Kids"), names(activity))
        // An empty query brings back all four channels.
        search.setQuery("", false)
        assertEquals(4, activity.filteredList.size)
    }

    @Test
    fun savedPlaylistAndGuideAreParsedAgainOnStartWithoutWelcome() {
        val first = launch()
        loadPlaylistAndGuide(first.get())
        // Resetting drops the dialogs of the first launch, so a null latest dialog afterwards
        // shows that the restart opened none.
        ShadowDialog.reset()
        val activity = restart(first)
        // After the restart, both the playlist and the guide are reparsed before rows and
        // programmes show again.
        await { activity.filteredList.size == 4 && activity.filteredList[0].currentProgram == "a now" }
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun settingsCardsOpenTheirDialogs() {
        val activity = launch().get()
        // Maps each settings card to a view that must exist in the dialog it opens.
        val cards = mapOf(R.id.cardChannelSettings to R.id.cardLoadM3U, R.id.cardDisplaySettings to R.id.fontLobster,
            R.id.cardColorSettings to R.id.color_grid, R.id.cardLanguageSettings to R.id.card_lang_system,
            R.id.cardNotificationSettings to R.id.seekBarLeadTime, R.id.cardBackupSettings to R.id.cardSaveBackup,
            R.id.cardShowReminders to R.id.remindersContainer, R.id.btn_open_help_menu to R.id.btn_help_topic_1)
        for ((card, inside) in cards) {
            // Settings is reopened on each round, because clicking a card makes its dialog the
            // latest one; assertNotSame checks that a new dialog came up.
            toolbarAction(activity, R.id.action_settings)
            val settings = dialog()
            click(card)
            assertNotSame(settings, dialog())
            assertNotNull(dialog().findViewById(inside))
        }
        toolbarAction(activity, R.id.action_settings)
        // The close button must dismiss the settings dialog.
        click(R.id.btn_close_config)
        assertFalse(dialog().isShowing)
    }
}
