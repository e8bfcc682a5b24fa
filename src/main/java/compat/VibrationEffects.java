/*
 * Static factories for platform vibration effects; the private constructor stops the class from
 * being instantiated.
 */
package compat;

import android.os.VibrationEffect;

/** The vibration effects that VibrationUtils plays. */
public final class VibrationEffects {
    private VibrationEffects() {}

    public static VibrationEffect createWaveform(long[] pattern) {
        // Repeat index -1 plays the pattern once, without looping.
        return VibrationEffect.createWaveform(pattern, -1);
    }

    public static VibrationEffect createErrorEffect() {
        return VibrationEffect.createOneShot(200L, VibrationEffect.DEFAULT_AMPLITUDE);
    }
}
