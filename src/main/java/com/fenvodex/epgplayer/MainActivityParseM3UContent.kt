/*
 * Turns M3U playlist text into channels: each qualifying line gives the name and attributes, and
 * the line right after it gives the stream URL. The list and the raw text are then applied on the
 * main thread.
 */
package com.fenvodex.epgplayer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun MainActivity.parseM3UContent(content: String) {
    val parsed = mutableListOf<Channel>()
    val lines = content.lines()
    lines.forEachIndexed { index, line ->
        if (!line.startsWith("#EXTINF:") && !line.contains("tvg-id=")) return@forEachIndexed

        val commaPos = line.indexOf(",")
        // The name is the text after the first comma, or the whole line if there is none, so
        // '#EXTINF:-1 tvg-id="a",News' gives "News".
        val name = line.substring(if (commaPos == -1) 0 else commaPos + 1).trim()
        val id = Regex("tvg-id=\"([^\"]*)\"").find(line)?.groupValues?.get(1) ?: ""
        val logoUrl = Regex("tvg-logo=\"([^\"]*)\"").find(line)?.groupValues?.get(1) ?: ""
        // Missing attributes give an empty id and logo, and the group "Andere".
        val group = Regex("group-title=\"([^\"]*)\"").find(line)?.groupValues?.get(1) ?: "Andere"

        val streamUrl = lines.getOrNull(index + 1)
        // A qualifying line that is last, or is followed by a "#" line, adds no channel.
        if (streamUrl != null && !streamUrl.startsWith("#")) {
            parsed.add(
                Channel(
                    name = name,
                    url = streamUrl.trim(),
                    tvgId = id,
                    originalLogo = logoUrl,
                    logoResourceName = logoUrl,
                    groupName = group
                )
            )
        }
    }

    withContext(Dispatchers.Main) {
        applyParsedChannels(parsed, content)
    }
}
