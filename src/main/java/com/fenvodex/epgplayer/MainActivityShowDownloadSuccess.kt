/*
 * Plays the completion vibration and hides the progress bar after an EPG download.
 */
package com.fenvodex.epgplayer

import android.view.View

fun MainActivity.showDownloadSuccess() {
    VibrationUtils.playBssBss(this)
    progressBar.visibility = View.GONE
}
