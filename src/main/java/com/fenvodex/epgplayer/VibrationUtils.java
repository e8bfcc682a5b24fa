/*
 * Plays short haptic feedback patterns on whatever vibration hardware the device reports.
 * getVibrator picks the API: VibratorManager on Android 12 (S) and later, the plain vibrator
 * service on older releases. Both play methods then use VibrationEffects on Android 8 (O) and
 * later, or fall back to the older raw vibrate calls.
 */
package com.fenvodex.epgplayer;

import compat.VibrationEffects;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibratorManager;

public final class VibrationUtils {
    public static final VibrationUtils INSTANCE = new VibrationUtils();

    private VibrationUtils() {}

    private static Vibrator getVibrator(Context context) {
        Vibrator defaultVibrator;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            defaultVibrator = ((VibratorManager) context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE)).getDefaultVibrator();
        } else {
            defaultVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        }
        return defaultVibrator;
    }

    public static void playBssBss(Context context) {
        Vibrator vibrator = getVibrator(context);
        // Two short pulses
        long[] pattern = {0, 80, 50, 80};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffects.createWaveform(pattern));
        } else {
            // A repeat index of -1 plays the pattern once instead of looping it.
            vibrator.vibrate(pattern, -1);
        }
    }

    public static void playErrorVibration(Context context) {
        Vibrator vibrator = getVibrator(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffects.createErrorEffect());
        } else {
            // A single 200 ms pulse stands in for the error effect on releases before O.
            vibrator.vibrate(200L);
        }
    }
}
