/*
 * Shared helpers for the Robolectric tests: a four-channel playlist, a guide generator built on
 * timestamps relative to the current time, launch and restart of MainActivity, and the dialog,
 * menu and file-picker steps the tests repeat. Files reach the app as file Uris, answered through
 * the shadowed activity result. await polls the main looper, because parsing runs in the
 * background and only lands on the main thread later. click always acts on the dialog shown last,
 * so each step depends on the step before it.
 */
package com.fenvodex.epgplayer

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Four channels in two groups; Delta carries a logo that the app ships. */
const val PLAYLIST = """#EXTM3U
#EXTINF:-1 tvg-id="a" group-title="News",Alpha News
http://stream/a
#EXTINF:-1 tvg-id="b" group-title="Sport",Beta Sport
http://stream/b
#EXTINF:-1 tvg-id="c" group-title="News",Gamma Movies
http://stream/c
#EXTINF:-1 tvg-id="d" tvg-logo="logo_kids" group-title="Sport",Delta Kids
http://stream/d
"""

/**
 * Multiplying by 60_000L keeps the sum in Long; -30 gives the local time half an hour ago in XMLTV
 * form, followed by the zone offset.
 */
fun stamp(minutesFromNow: Int): String =
    SimpleDateFormat("yyyyMMddHHmmss Z", Locale.ROOT).format(Date(System.currentTimeMillis() + minutesFromNow * 60_000L))

/** An XMLTV guide: for each channel id, programmes "<id> earlier" (past), "<id> now" and "<id> later". */
fun guide(vararg ids: String = arrayOf("a", "b", "c", "d")): String = "<tv>" + ids.joinToString("") { id ->
    listOf(-90 to "earlier", -30 to "now", 30 to "later").joinToString("") { (at, what) ->
        """<programme channel="$id" start="${stamp(at)}" stop="${stamp(at + 60)}"><title>$id $what</title></programme>"""
    }
} + "</tv>"

/** Ends the activity and launches the app anew, as after a restart. */
fun restart(first: ActivityController<MainActivity>): MainActivity {
    // The first activity goes through pause, stop and destroy before the new launch, so the second
    // instance starts after the first has ended.
    first.pause().stop().destroy()
    return launch().get()
}

fun launch(): ActivityController<MainActivity> {
    val context = RuntimeEnvironment.getApplication()
    // setup runs create, start and resume on the launcher intent, as StartTest does.
    return Robolectric.buildActivity(MainActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
}

/** Runs the main looper until the condition holds, giving background work time to finish. */
fun await(condition: () -> Boolean) {
    // 250 rounds with 20 ms sleeps allow about five seconds before the test fails.
    repeat(250) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("condition not met in time")
}

fun idle() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Robolectric's last shown dialog; the callers fail with an exception when no dialog has been
 * shown.
 */
fun dialog(): Dialog = ShadowDialog.getLatestDialog()

/** Clicks a view of the dialog shown last. */
fun click(id: Int) {
    // Throws if the latest dialog has no view with this id.
    dialog().findViewById<View>(id).performClick()
    idle()
}

fun toolbarAction(activity: MainActivity, id: Int) {
    // Robolectric delivers the menu item click to the activity, and idle runs what it posts.
    shadowOf(activity).clickMenuItem(id)
    idle()
}

fun textFile(content: String, name: String = "file.txt"): Uri {
    // The file goes in the app's data directory, the parent of its cache directory; the same
    // default name is overwritten on every call.
    val file = File(RuntimeEnvironment.getApplication().cacheDir.parentFile, name)
    file.writeText(content)
    return Uri.fromFile(file)
}

/** Answers the file picker that the activity started last with the given file. */
fun answerPicker(activity: MainActivity, uri: Uri?) {
    // Takes the request the activity made last and answers it with RESULT_OK and the Uri as the
    // intent data.
    val started = shadowOf(activity).nextStartedActivityForResult
    shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, Intent().setData(uri))
}

/** Settings -> channel settings -> the given card -> picks the content as a file. */
fun loadFile(activity: MainActivity, card: Int, content: String) {
    toolbarAction(activity, R.id.action_settings)
    click(R.id.cardChannelSettings)
    click(card)
    answerPicker(activity, textFile(content))
}

fun loadPlaylist(activity: MainActivity) {
    loadFile(activity, R.id.cardLoadM3U, PLAYLIST)
    // Playlist parsing finishes in the background; four visible rows mark its end.
    await { activity.filteredList.size == 4 }
}

fun loadPlaylistAndGuide(activity: MainActivity, xml: String = guide()) {
    loadPlaylist(activity)
    loadFile(activity, R.id.cardLoadXML, xml)
    // The guide is parsed when every channel has programmes and the progress bar is hidden again.
    await { activity.channelList.all { it.allPrograms.isNotEmpty() } && activity.progressBar.visibility == View.GONE }
}

fun names(activity: MainActivity) = activity.filteredList.map { it.name }
