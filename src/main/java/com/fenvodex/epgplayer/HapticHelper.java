/*
 * A single shared instance asks a given view to play a short tap or a long-press haptic pattern;
 * the result of performHapticFeedback is ignored.
 */
package com.fenvodex.epgplayer;

import android.view.HapticFeedbackConstants;
import android.view.View;

public final class HapticHelper {
    public static final HapticHelper INSTANCE = new HapticHelper();

    private HapticHelper() {
    }

    public final void playClick(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
    }

    public final void playSuccess(View view) {
        view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
    }
}
