/*
 * Hides the progress and status views and plays the error vibration.
 */
package com.fenvodex.epgplayer

import android.view.View

fun MainActivity.showXmlError() {
    progressBar.visibility = View.GONE
    statusTextView.visibility = View.GONE
    VibrationUtils.playErrorVibration(this)
}
