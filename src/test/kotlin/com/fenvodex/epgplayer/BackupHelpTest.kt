/*
 * Robolectric tests for saving and loading backups through a file picker that is answered with a
 * file URI or null. They also cover the help menu's dialogs, the help button's press effect and
 * the toolbar title's tap-count easter egg. Each backup flow is judged by the latest toast text. A
 * restore is checked after wiping the app's preferences files and relaunching.
 */
package com.fenvodex.epgplayer

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** Backup and restore, the help topics (with the buttons' press effect) and the easter egg. */
@RunWith(RobolectricTestRunner::class)
class BackupHelpTest {
    /**
     * Opens settings, the backup card and then the save or load card, and answers the picker with
     * uri, where null acts as cancelling. It then runs the main looper and expects toast as the
     * latest toast text.
     */
    private fun backup(activity: MainActivity, card: Int, uri: Uri?, toast: Int) {
        toolbarAction(activity, R.id.action_settings)
        click(R.id.cardBackupSettings)
        click(card)
        answerPicker(activity, uri)
        idle()
        assertEquals(activity.getString(toast), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Advances the paused main looper's clock by ms and runs the delayed tasks that fall due.
     */
    private fun pass(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun backupRestoresChannelsStarAndColourAfterDataCleared() {
        val activity = launch().get()
        loadPlaylistAndGuide(activity)
        activity.findViewById<View>(R.id.imgFavorite).performClick()
        toolbarAction(activity, R.id.action_settings)
        click(R.id.cardColorSettings)
        dialog().findViewById<ViewGroup>(R.id.color_grid).getChildAt(2).performClick()
        click(R.id.btn_confirm_apply)
        // The backup file lives in the cache directory, which the preference wipe below does not
        // touch.
        val file = File(activity.cacheDir, "b.json")
        backup(activity, R.id.cardSaveBackup, Uri.fromFile(file), R.string.backup_created)
        assertTrue("Alpha News" in file.readText())

        // Clearing these three preference files mimics cleared app data, so only the backup can
        // bring the state back.
        for (name in listOf(PREFS_NAME, "Settings", "ProgramReminders")) activity.getSharedPreferences(name, 0).edit().clear().commit()
        val empty = launch().get()
        backup(empty, R.id.cardLoadBackup, Uri.fromFile(file), R.string.backup_success)
        // Another launch reads the state the restore wrote; the star must sit on the first channel
        // only, and the toolbar must show the colour of grid index 2.
        val restored = launch().get()
        await { restored.filteredList.size == 4 && restored.channelList.all { it.allPrograms.isNotEmpty() } }
        assertEquals(listOf(true, false, false, false), restored.channelList.map { it.isFavorite })
        assertEquals(Color.parseColor("#27AE60"), (restored.findViewById<View>(R.id.toolbar).background as ColorDrawable).color)
    }

    @Test
    fun nonBackupShowsImportErrorAndCancelDoesNothing() {
        val activity = launch().get()
        loadPlaylistAndGuide(activity)
        val before = activity.getSharedPreferences(PREFS_NAME, 0).all
        backup(activity, R.id.cardLoadBackup, textFile("notes"), R.string.import_error)
        backup(activity, R.id.cardLoadBackup, null, R.string.import_error)
        backup(activity, R.id.cardSaveBackup, null, R.string.import_error)
        // Neither a non-backup file nor a cancelled pick may change the saved channel preferences.
        assertEquals(before, activity.getSharedPreferences(PREFS_NAME, 0).all)
    }

    @Test
    fun helpTopicsShowTheirOwnText() {
        val activity = launch().get()
        toolbarAction(activity, R.id.action_settings)
        val help = dialog().findViewById<View>(R.id.btn_open_help_menu)
        help.performClick()
        // The press effect dims the button to half opacity, and it is back to full after 200 ms.
        assertEquals(0.5f, help.alpha)
        pass(200)
        assertEquals(1f, help.alpha)
        val menu = dialog()
        val texts = mapOf(R.id.btn_help_topic_1 to R.string.help_card1_title, R.id.btn_help_topic_2 to R.string.help_card2_title,
            R.id.btn_help_topic_3 to R.string.help_card3_title, R.id.btn_help_topic_4 to R.string.label_help,
            R.id.btn_help_topic_bell to R.string.help_title_notifications).map { (topic, title) ->
            menu.findViewById<View>(topic).performClick()
            val detail = dialog()
            assertEquals(activity.getString(title), detail.findViewById<TextView>(R.id.tvHelpTitle).text)
            click(R.id.btnOk)
            assertFalse(detail.isShowing)
            detail.findViewById<TextView>(R.id.tvHelpContent).text.toString()
        }
        // Five distinct texts prove that no two topics share content.
        assertEquals(5, texts.toSet().size)
    }

    @Test
    fun fiveQuickTapsOpenEasterEggSlowTapsDoNot() {
        val title = launch().get().findViewById<View>(R.id.toolbar_title)
        // Taps 1100 ms apart must not open the easter egg.
        repeat(5) { title.performClick(); pass(1100) }
        assertNull(dialog().findViewById(R.id.btnEasterEggClose))
        // Five taps with no time passing between them do open it.
        repeat(5) { title.performClick() }
        click(R.id.btnEasterEggClose)
        assertFalse(dialog().isShowing)
    }
}
