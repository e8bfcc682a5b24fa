package com.fenvodex.epgplayer;

import android.view.View;

public final class HapticHelper {
    /**
     * Single shared instance; the class holds no state.
     */
    public static final HapticHelper INSTANCE = new HapticHelper();

    private HapticHelper() {
    }

    public final void playClick(View view) {
        view.performHapticFeedback(3);
    }

    public final void playSuccess(View view) {
        view.performHapticFeedback(0);
    }
}
