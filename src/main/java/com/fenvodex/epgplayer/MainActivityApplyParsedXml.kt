/*
 * Stores the raw EPG XML in preferences, refilters the channels, hides the loading views and plays
 * the completion vibration.
 */
package com.fenvodex.epgplayer

import android.content.Context
import android.view.View

fun MainActivity.applyParsedXml(content: String) {
    getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putString(KEY_XML_CONTENT, content).apply()
    applyFilters()
    progressBar.visibility = View.GONE
    statusTextView.visibility = View.GONE
    VibrationUtils.playBssBss(this)
}
