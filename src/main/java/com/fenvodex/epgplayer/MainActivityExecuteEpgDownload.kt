/*
 * Downloads EPG XML on the caller's coroutine context and reads all of it as UTF-8 text,
 * gunzipping it first when needed. It then passes the text to parseXMLContent and reports success
 * or failure on the main thread.
 */
package com.fenvodex.epgplayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.util.zip.GZIPInputStream

suspend fun MainActivity.executeEpgDownload(finalUrl: String) {
    try {
        val connection = URL(finalUrl).openConnection()
        var inputStream = connection.getInputStream()

        // Only the URL suffix decides, ignoring case: "guide.xml.GZ" is unzipped, but a gzip body
        // served from a ".xml" URL is not.
        if (finalUrl.lowercase().endsWith(".gz")) {
            val rawStream = inputStream
            // The header is read here, before use() below owns the stream, so close it on failure.
            inputStream = try { GZIPInputStream(rawStream) } catch (e: Exception) { rawStream.close(); throw e }
        }

        val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))
        val content = reader.use { it.readText() }

        parseXMLContent(content, false)

        withContext(Dispatchers.Main) {
            showDownloadSuccess()
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            showDownloadError()
        }
    }
}
