package dk.lorbelio.p2p.feature.util.extensions

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * The haptic feedback of a shop payment: one short pulse for a created payment or reservation, two
 * for the error pattern.
 */
object VibratorUtils {

    private const val PULSE_MS = 100L

    /**
     * Pulse, pause, pulse; -1 plays the pattern once.
     */
    private val ERROR_PATTERN = longArrayOf(0, PULSE_MS, PULSE_MS, PULSE_MS)

    @Suppress("DEPRECATION")
    fun vibrate(vibrator: Vibrator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(PULSE_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(PULSE_MS)
        }
    }

    @Suppress("DEPRECATION")
    fun vibrateError(vibrator: Vibrator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(ERROR_PATTERN, -1))
        } else {
            vibrator.vibrate(ERROR_PATTERN, -1)
        }
    }
}
