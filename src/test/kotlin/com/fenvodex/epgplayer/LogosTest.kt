/*
 * Robolectric tests drive MainActivity through its settings dialogs to pick a logo from a grid,
 * apply it to channel rows, restore it with a long press, delete one or clear all, and check what
 * EpgAdapter binds. The helpers chain together: card walks settings, then channel settings, then a
 * card; pick builds on it to choose a grid cell; logo scrolls the list so a view holder exists
 * before its ImageView is read. shown compares bitmaps by the resource they were decoded from.
 * Every test but the last starts from started(), with the four-channel playlist loaded.
 */
package com.fenvodex.epgplayer

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Channel logos, and the rows that EpgAdapter binds. */
@RunWith(RobolectricTestRunner::class)
class LogosTest {
    /**
     * Each click targets the dialog shown last, so these three steps must run in this order.
     */
    private fun card(a: MainActivity, id: Int) {
        toolbarAction(a, R.id.action_settings)
        click(R.id.cardChannelSettings)
        click(id)
    }

    private fun pick(a: MainActivity, pos: Int) {
        card(a, R.id.cardFixLogos)
        val grid = dialog().findViewById<GridView>(R.id.logoGridView)
        // getView builds the cell for the position without a layout pass; clicking it picks that
        // logo, and idle runs the work it posts.
        grid.adapter.getView(pos, null, grid).performClick()
        idle()
    }

    private fun logo(a: MainActivity, pos: Int): ImageView {
        val list = a.findViewById<RecyclerView>(R.id.channelListView)
        // The RecyclerView only has holders for laid-out positions, so it scrolls and idles first;
        // otherwise the lookup returns null and the !! throws.
        list.scrollToPosition(pos)
        idle()
        return list.findViewHolderForAdapterPosition(pos)!!.itemView.findViewById(R.id.channelLogo)
    }

    /**
     * Robolectric's shadow bitmap records the drawable id it was created from; the cast throws if
     * the view holds no BitmapDrawable.
     */
    private fun shown(v: ImageView) = shadowOf((v.drawable as BitmapDrawable).bitmap).createdFromResId
    private fun id(a: MainActivity, name: String) = a.resources.getIdentifier(name, "drawable", a.packageName)
    private fun toast(a: MainActivity, res: Int) = assertEquals(a.getString(res), ShadowToast.getTextOfLatestToast())
    /**
     * Reads channelList, not filteredList, so it gives every channel in playlist order.
     */
    private fun logos(a: MainActivity) = a.channelList.map { it.logoResourceName }

    private fun started() = launch().also {
        loadPlaylist(it.get())
    }

    @Test
    fun pickedLogoStaysAfterRestartAndLongPressRestoresOriginal() {
        val first = started()
        val f = first.get()
        // Position 3 is expected to hold logo_news; picking stores it, and a later click on a
        // row's logo applies it and shows the saved toast.
        pick(f, 3)
        assertEquals("logo_news", f.zwischenspeicherLogo)
        logo(f, 3).performClick()
        toast(f, R.string.toast_logo_saved)
        // The playlist is reparsed in the background after a restart, so the test waits for the
        // rows.
        val a = restart(first)
        await { a.filteredList.size == 4 && a.filteredList[3].logoResourceName == "logo_news" }
        assertEquals(id(a, "logo_news"), shown(logo(a, 3)))
        // A long press brings back the playlist's own logo: Delta's tvg-logo logo_kids, while the
        // first three channels go back to an empty name.
        logo(a, 3).performLongClick()
        idle()
        toast(a, R.string.toast_logo_reset)
        assertEquals(id(a, "logo_kids"), shown(logo(a, 3)))
        assertEquals(listOf("", "", "", "logo_kids"), logos(a))
    }

    @Test
    fun deleteSingleThenClearAllRemoveSavedLogos() {
        val a = started().get()
        pick(a, 4)
        // After picking position 4, the first three rows get the picked logo, which the later
        // assertion shows to be logo_sport.
        for (i in 0..2) logo(a, i).performClick()
        // In this mode a click on a row's logo removes it, so row 1 falls back to kein_logo and
        // its name becomes empty.
        card(a, R.id.cardDeleteSingleLogo)
        logo(a, 1).performClick()
        assertEquals(R.drawable.kein_logo, shown(logo(a, 1)))
        assertEquals(listOf("logo_sport", "", "logo_sport", "logo_kids"), logos(a))
        card(a, R.id.cardClearLogos)
        // Cancelling the confirmation closes the dialog and leaves every logo as it was.
        click(R.id.btnConfirmCancel)
        assertFalse(dialog().isShowing)
        assertEquals("logo_sport", a.channelList[0].logoResourceName)
        card(a, R.id.cardClearLogos)
        click(R.id.btnConfirmAction)
        toast(a, R.string.toast_cache_cleared)
        assertEquals(listOf("", "", "", "logo_kids"), logos(a))
        assertEquals(R.drawable.kein_logo, shown(logo(a, 0)))
        // Clearing must also remove the stored entries, so no preference key starting with "logo_"
        // may remain.
        assertFalse(a.getSharedPreferences(PREFS_NAME, 0).all.keys.any { it.startsWith("logo_") })
    }

    @Test
    fun epgAdapterBindsNameLogoAndDesignColour() {
        val a = launch().get()
        // Each name serves as channel name and logo; "nope" matches no drawable, so its row falls
        // back to kein_logo.
        val rows = listOf("logo_news", "nope").map { ChannelWithPrograms(Channel(it, "u", logoResourceName = it), emptyList()) }
        val adapter = EpgAdapter(rows)
        // Creates and binds a fresh holder each time; the second bind comes after the preference
        // write, so it shows the colour that is read at bind time.
        fun bind(pos: Int) = adapter.onCreateViewHolder(FrameLayout(a), 0).also { adapter.onBindViewHolder(it, pos) }
        val news = bind(0)
        assertEquals("logo_news", news.channelName.text)
        assertEquals(id(a, "logo_news"), shown(news.channelLogo))
        // With no app_design_color stored, the progress tint is #8E44AD.
        assertEquals(Color.parseColor("#8E44AD"), news.epgProgressBar.progressTintList!!.defaultColor)
        a.getSharedPreferences("Settings", 0).edit().putString("app_design_color", "#123456").commit()
        val other = bind(1)
        assertEquals(R.drawable.kein_logo, shown(other.channelLogo))
        assertEquals(Color.parseColor("#123456"), other.epgProgressBar.progressTintList!!.defaultColor)
    }
}
