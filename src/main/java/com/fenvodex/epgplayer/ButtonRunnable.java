/*
 * Wraps a Button and runs one of three static MainActivity handlers for it, picked by a fixed
 * index, so one Runnable class serves all three buttons.
 */
package com.fenvodex.epgplayer;

import android.widget.Button;

/** Runs a MainActivity button task selected by the case index. */
public final class ButtonRunnable implements Runnable {
    public final Button button;
    public final int caseIndex;

    public ButtonRunnable(Button button, int caseIndex) {
        this.caseIndex = caseIndex;
        this.button = button;
    }

    @Override
    public final void run() {
        // Index 0 reaches onRemindersPressEnded and 1 reaches onHelpPressEnded; any other value
        // reaches onPermissionPressEnded.
        switch (caseIndex) {
            case 0:
                MainActivity.onRemindersPressEnded(button);
                return;
            case 1:
                MainActivity.onHelpPressEnded(button);
                return;
            default:
                MainActivity.onPermissionPressEnded(button);
        }
    }
}
