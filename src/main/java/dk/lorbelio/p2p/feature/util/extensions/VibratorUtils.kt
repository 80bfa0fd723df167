package dk.lorbelio.p2p.feature.util.extensions

import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/**
 * The vibrations of the shop-terminal payment: one short pulse when the amount to approve arrives,
 * two short pulses when the terminal is reached but asks for nothing yet.
 */
object VibratorUtils {

    private const val PULSE_MILLIS = 150L
    private val errorPattern = longArrayOf(0, PULSE_MILLIS, 100, PULSE_MILLIS)

    fun vibrate(vibrator: Vibrator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(PULSE_MILLIS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(PULSE_MILLIS)
        }
    }

    fun vibrateError(vibrator: Vibrator) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createWaveform(errorPattern, -1))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(errorPattern, -1)
        }
    }
}
