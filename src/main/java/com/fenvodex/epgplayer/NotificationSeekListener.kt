/*
 * Turns seek bar moves into an interval in steps of five and passes it, with the switch's current
 * state, to MainActivity's dialog refresh helper.
 */
package com.fenvodex.epgplayer

import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

class NotificationSeekListener(
    private val switchEnable: SwitchCompat,
    private val tvSelection: TextView,
    private val activity: MainActivity,
    private val seekBar: SeekBar,
    private val tvLabelLeadTime: TextView
) : SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(changedBar: SeekBar, progress: Int, fromUser: Boolean) {
        // Each bar step is five units, so progress 6 yields 30 and progress 0 yields 0.
        val intervall = progress * 5
        MainActivity.showNotificationSettingsDialogUpdateUI(tvSelection, activity, seekBar, tvLabelLeadTime, intervall, switchEnable.isChecked)
    }
    override fun onStartTrackingTouch(touchedBar: SeekBar) {}
    override fun onStopTrackingTouch(touchedBar: SeekBar) {}
}
