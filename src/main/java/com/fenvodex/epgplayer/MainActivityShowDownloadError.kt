/*
 * Hides the progress bar, shows the no-programme-info text and plays the error vibration.
 */
package com.fenvodex.epgplayer

import android.view.View

fun MainActivity.showDownloadError() {
    progressBar.visibility = View.GONE
    statusTextView.text = getString(R.string.no_program_info)
    VibrationUtils.playErrorVibration(this)
}
