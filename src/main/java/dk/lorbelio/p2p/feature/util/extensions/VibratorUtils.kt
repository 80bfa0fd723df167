package dk.lorbelio.p2p.feature.util.extensions

import android.os.VibrationEffect
import android.os.Vibrator

/**
 * The haptic feedback of a shop payment: one short pulse for a created payment or reservation, two
 * for the error pattern.
 */
object VibratorUtils {

    private const val PULSE_MS = 100L

    fun vibrate(vibrator: Vibrator) {
        vibrator.vibrate(VibrationEffect.createOneShot(PULSE_MS, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    /**
     * Pulse, pause, pulse; -1 plays the pattern once.
     */
    fun vibrateError(vibrator: Vibrator) {
        vibrator.vibrate(VibrationEffect.createWaveform(longArrayOf(0, PULSE_MS, PULSE_MS, PULSE_MS), -1))
    }
}
