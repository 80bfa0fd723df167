package animations

import android.content.Context
import android.provider.Settings

/**
 * False when the user has turned animations off (animator duration scale 0) in the system
 * settings.
 */
fun Context.isAnimatorEnabled(): Boolean =
    Settings.Global.getFloat(contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f) != 0f
