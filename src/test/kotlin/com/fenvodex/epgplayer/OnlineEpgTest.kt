/*
 * Tests the online guide download from a custom URL against a real HTTP server on the loopback
 * address, which answers one path with a gzip-compressed guide(). download walks settings, channel
 * settings, the online EPG card and the custom source, enters the URL with the server's port,
 * starts the update and waits until the progress bar is hidden. The server starts with the test
 * object and stops after each test.
 */
package com.fenvodex.epgplayer

import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.util.zip.GZIPOutputStream

/** The online guide from a custom URL, served by a loopback server (other paths answer 404). */
@RunWith(RobolectricTestRunner::class)
class OnlineEpgTest {
    /**
     * Port 0 lets the system pick a free port, which download reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/guide.xml.gz") { ex ->
            val body = ByteArrayOutputStream().also { GZIPOutputStream(it).use { z -> z.write(guide().toByteArray()) } }.toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    private fun download(activity: MainActivity, path: String) {
        toolbarAction(activity, R.id.action_settings)
        click(R.id.cardChannelSettings)
        click(R.id.cardOnlineEPG)
        click(R.id.card_epg_custom)
        // Choosing the custom card must check the matching radio button.
        assertTrue(dialog().findViewById<RadioButton>(R.id.radio_custom).isChecked)
        dialog().findViewById<EditText>(R.id.edit_epg_url)!!.setText("http://127.0.0.1:${server.address.port}$path")
        click(R.id.btnDownload)
        click(R.id.btn_start_update)
        await { activity.progressBar.visibility == View.GONE }
    }

    private fun programmes(activity: MainActivity) = activity.filteredList.map { it.currentProgram }

    @Test
    fun customUrlGuideFillsRowsAndIsBackAfterRestart() {
        val first = launch()
        loadPlaylist(first.get())
        download(first.get(), "/guide.xml.gz")
        val now = listOf("a now", "b now", "c now", "d now")
        assertEquals(now, programmes(first.get()))
        ShadowDialog.reset()
        // After the restart, the rows must show the same current programmes again.
        val activity = restart(first)
        await { programmes(activity) == now }
    }

    @Test
    fun missingGuideShowsNoProgramInfo() {
        val activity = launch().get()
        // This path has no handler, so the server answers 404 and no guide is loaded.
        download(activity, "/missing.xml.gz")
        assertEquals(activity.getString(R.string.no_program_info), activity.statusTextView.text.toString())
    }
}
