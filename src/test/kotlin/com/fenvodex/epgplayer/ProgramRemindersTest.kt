/*
 * Robolectric tests of the programme details dialog, reminders, the reminder list and the
 * notification settings. start allows exact alarms, launches and loads the playlist and a guide;
 * open clicks a row to open its details dialog, where the previous and next buttons and the bell
 * act on the programme shown. Reminders are checked through the stored "reminded_titles" set and
 * through the alarms Robolectric records, and one test calls AlarmReceiver by hand with the saved
 * intent. Exact-alarm permission and the notification switch change whether the bell schedules
 * anything.
 */
package com.fenvodex.epgplayer

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.graphics.drawable.BitmapDrawable
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowToast

/** Programme details, reminders, the reminder list and the notification settings. */
@RunWith(RobolectricTestRunner::class)
class ProgramRemindersTest {
    /**
     * Set by start or by the test itself before any helper uses it.
     */
    private lateinit var a: MainActivity
    private val next = R.id.btnNextProgram
    private val prev = R.id.btnPrevProgram
    private val bell = R.id.btnReminder
    /**
     * A getter, so every read sees the alarms scheduled at that moment.
     */
    private val alarms get() = shadowOf(a.getSystemService(AlarmManager::class.java)).scheduledAlarms
    /**
     * The !! fails the test if no reminder set has been stored yet.
     */
    private fun keys() = a.getSharedPreferences("ProgramReminders", 0).getStringSet("reminded_titles", null)!!
    private fun text(id: Int) = dialog().findViewById<TextView>(id).text.toString()
    private fun str(id: Int) = a.getString(id)
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun tap(vararg ids: Int) = ids.forEach { click(it) }
    private fun settings(card: Int) { toolbarAction(a, R.id.action_settings); click(card) }
    /**
     * Exact alarms are allowed before launch, so the bell schedules an alarm and does not ask for
     * permission.
     */
    private fun start(xml: String = guide()) {
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        a = launch().get()
        loadPlaylistAndGuide(a, xml)
    }
    private fun open(pos: Int = 0) {
        val l = a.findViewById<RecyclerView>(R.id.channelListView)
        l.scrollToPosition(pos); idle()
        l.findViewHolderForAdapterPosition(pos)!!.itemView.performClick(); idle()
    }
    /**
     * Each child of the container is read as a TextView, one line per reminder.
     */
    private fun rows() = dialog().findViewById<LinearLayout>(R.id.remindersContainer).run { (0 until childCount).map { (getChildAt(it) as TextView).text.toString() } }

    @Test
    fun detailsShowNowAndStepToBothEnds() {
        a = launch().get()
        loadPlaylist(a)
        open(3)
        // No guide is loaded yet, so opening Delta only shows a toast.
        assertEquals(str(R.string.toast_no_epg_available), toast())
        loadFile(a, R.id.cardLoadXML, guide())
        await { a.channelList.all { it.allPrograms.isNotEmpty() } }
        open(1)
        val b = a.channelList[1]
        // allPrograms[1] is the "now" programme; the date takes the yyyyMMdd prefix of its start
        // and shows it as dd.MM.yyyy, so a prefix "12345678" would read "78.56.1234".
        val s = b.allPrograms[1].start
        assertEquals(listOf("Beta Sport", "b now", "${b.currentStart} - ${b.currentStop}", str(R.string.tv_dialog_desc_placeholder),
            "${s.substring(6, 8)}.${s.substring(4, 6)}.${s.take(4)}"),
            listOf(R.id.tvDialogChannelName, R.id.tvDialogTitle, R.id.tvDialogTime, R.id.tvDialogDesc, R.id.tvDialogDate).map(::text))
        // Beta has earlier, now and later: the second next stays on "later", and the third prev
        // stays on "earlier", so stepping stops at both ends.
        for ((id, title) in listOf(next to "later", next to "later", prev to "now", prev to "earlier", prev to "earlier")) {
            click(id)
            assertEquals("b $title", text(R.id.tvDialogTitle))
        }
    }

    @Test
    fun bellSetsAlarmThatNotifiesAndPrunes() {
        // Adds "a old" a day in the past; with the list sorted by start (old, earlier, now,
        // later), two prev steps reach it and three next steps reach "a later".
        start(guide().replace("</tv>", """<programme channel="a" start="${stamp(-1440)}" stop="${stamp(-1380)}"><title>a old</title></programme></tv>"""))
        settings(R.id.cardNotificationSettings)
        assertEquals(str(R.string.reminder_at_start), text(R.id.tvCurrentSelection))
        // Progress 2 is shown as a 10-minute lead, so the alarm fires 600,000 ms before the start.
        dialog().findViewById<SeekBar>(R.id.seekBarLeadTime).progress = 2
        assertEquals(a.getString(R.string.reminder_lead_time, 10), text(R.id.tvCurrentSelection))
        click(R.id.btnSaveNotifSettings)
        open()
        tap(prev, prev, bell, next, next, next, bell)
        assertEquals(R.drawable.ic_bell_filled, shadowOf((dialog().findViewById<ImageButton>(bell).drawable as BitmapDrawable).bitmap).createdFromResId)
        assertEquals(str(R.string.toast_program_remembered), toast())
        assertEquals(2, keys().size)
        // The latest trigger belongs to "a later", since "a old" lies in the past.
        val alarm = alarms.maxBy { it.triggerAtTime }
        val at = a.channelList[0].allPrograms[3].start
        assertEquals(MainActivity.xmltvMillis(at) - 600_000, alarm.triggerAtTime)
        val intent = shadowOf(alarm.operation).savedIntent
        assertEquals(AlarmReceiver::class.java.name, intent.component!!.className)
        // start_time is characters 8 to 11 of the stamp, split into pairs, so "hhmm" becomes
        // "hh:mm".
        assertEquals(listOf("a later", "Alpha News", at.substring(8, 12).chunked(2).joinToString(":")), listOf("program_title", "sender_name", "start_time").map(intent::getStringExtra))

        // Receiving posts one notification naming programme and channel; afterwards only the "a
        // later" key remains, so the stored reminder for "a old" is gone.
        AlarmReceiver().onReceive(a, intent)
        val body = shadowOf(a.getSystemService(NotificationManager::class.java)).allNotifications.single().extras.getCharSequence(Notification.EXTRA_TEXT).toString()
        assertTrue(body, body.contains("a later") && body.contains("Alpha News"))
        assertTrue(keys().single().contains("a later"))
        // A second bell press on the same programme removes its reminder.
        click(bell)
        assertTrue(keys().isEmpty())
        assertEquals(1, alarms.size)
    }

    @Test
    fun noExactAlarmPermissionAsksUntilLater() {
        start()
        // Permission is withdrawn after launch, so the bell opens the ask dialog, which btn_later
        // dismisses.
        ShadowAlarmManager.setCanScheduleExactAlarms(false)
        open()
        val details = dialog()
        click(bell)
        val ask = dialog()
        click(R.id.btn_later)
        assertFalse(ask.isShowing)
        // Clicks go to the details dialog directly, since the latest dialog is the ask one; no new
        // dialog appears, but the second reminder is still stored.
        listOf(next, bell).forEach { details.findViewById<ImageButton>(it).performClick() }
        assertSame(ask, dialog())
        assertEquals(2, keys().size)
    }

    @Test
    fun reminderListSortedAndDeleteCancelsAlarm() {
        start()
        settings(R.id.cardShowReminders)
        assertEquals(listOf(str(R.string.msg_no_reminders)), rows())
        open()
        // Reminders are set on "a later" first, then on "a now"; the list still shows "a now"
        // first.
        tap(next, bell, prev, bell)
        settings(R.id.cardShowReminders)
        val list = dialog().findViewById<LinearLayout>(R.id.remindersContainer)
        assertTrue(rows().toString().matches(Regex(".*a now.*a later.*")))
        // Clicking a row selects it, and btn_delete removes it along with its alarm, leaving only
        // the one for "a later".
        list.getChildAt(0).performClick()
        click(R.id.btn_delete)
        assertEquals(1, list.childCount)
        assertEquals("a later", shadowOf(alarms.single().operation).savedIntent.getStringExtra("program_title"))
    }

    @Test
    fun notificationsOffSetNoAlarm() {
        start()
        settings(R.id.cardNotificationSettings)
        // With notifications off, the bell still stores the reminder but schedules no alarm.
        dialog().findViewById<SwitchCompat>(R.id.switchEnableNotif).isChecked = false
        click(R.id.btnSaveNotifSettings)
        open()
        click(bell)
        assertEquals(1, keys().size)
        assertTrue(alarms.isEmpty())
    }
}
