/*
 * Robolectric tests that drive the settings dialog with toolbar and card clicks and then check the
 * visible result. They cover the typeface of the title and the channel rows, the toolbar and
 * status bar colours together with the stored colour string, and the resource locale. A restart or
 * relaunch then checks that each choice persists.
 */
package com.fenvodex.epgplayer

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

/** Fonts, the design colour and the language. */
@RunWith(RobolectricTestRunner::class)
class AppearanceTest {
    /**
     * This preferences file is where the confirmed design colour is expected, under
     * app_design_color.
     */
    private fun settings(a: MainActivity) = a.getSharedPreferences("Settings", Context.MODE_PRIVATE)

    private fun open(a: MainActivity, card: Int) {
        toolbarAction(a, R.id.action_settings)
        click(card)
    }

    /**
     * Waits for the four playlist channels so that row 0 has a bound view holder; assertSame
     * demands the very typeface object that ResourcesCompat returns, not just an equal one.
     */
    private fun assertFont(a: MainActivity, font: Int) {
        await { a.filteredList.size == 4 }
        val row = a.findViewById<RecyclerView>(R.id.channelListView).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.channelName)
        val typeface = ResourcesCompat.getFont(a, font)
        assertSame(typeface, a.findViewById<TextView>(R.id.toolbar_title).typeface)
        assertSame(typeface, row.typeface)
    }

    /**
     * This only works while the view's background is a ColorDrawable; any other drawable fails the
     * cast.
     */
    private fun color(a: MainActivity, id: Int) = (a.findViewById<View>(id).background as ColorDrawable).color

    @Test
    fun lobsterThenRobotoSetOnMainScreenAndSurviveRestart() {
        val controller = launch()
        val a = controller.get()
        loadFile(a, R.id.cardLoadM3U, PLAYLIST)
        // Picking Roboto after Lobster shows that a second choice replaces the first, not just the
        // default.
        for ((card, font) in listOf(R.id.fontLobster to R.font.lobster, R.id.fontRoboto to R.font.roboto)) {
            open(a, R.id.cardDisplaySettings)
            click(card)
            assertFont(a, font)
        }
        // After the restart, the last choice, Roboto, must still be applied.
        assertFont(restart(controller), R.font.roboto)
    }

    @Test
    fun confirmedSwatchColoursToolbarAndCancelChangesNothing() {
        val a = launch().get()
        val before = color(a, R.id.toolbar)
        open(a, R.id.cardColorSettings)
        val picker = dialog()
        // The swatch at grid index 1; its background colour is the expected result.
        val swatch = picker.findViewById<ViewGroup>(R.id.color_grid).getChildAt(1)
        val chosen = (swatch.background as ColorDrawable).color
        swatch.performClick()
        // Cancel must leave the toolbar colour unchanged and store no colour at all.
        click(R.id.btn_confirm_cancel)
        assertEquals(before, color(a, R.id.toolbar))
        assertEquals(null, settings(a).getString("app_design_color", null))
        swatch.performClick()
        click(R.id.btn_confirm_apply)
        assertEquals(chosen, color(a, R.id.toolbar))
        assertEquals(chosen, color(a, R.id.statusBarBackground))
        assertEquals(chosen, Color.parseColor(settings(a).getString("app_design_color", null)))
        assertFalse(picker.isShowing || dialog().isShowing)
    }

    @Test
    fun languageCardSetsLocaleAndSystemCardGoesBack() {
        val controller = launch()
        open(controller.get(), R.id.cardLanguageSettings)
        click(R.id.card_lang_de)
        assertEquals("de", controller.get().resources.configuration.locales[0].language)
        // A fresh launch that also reports German shows that the choice is stored.
        assertEquals("de", launch().get().resources.configuration.locales[0].language)
        open(controller.get(), R.id.cardLanguageSettings)
        click(R.id.card_lang_system)
        // The system card must bring back the JVM default locale's language.
        assertEquals(Locale.getDefault().language, controller.get().resources.configuration.locales[0].language)
    }
}
