package dk.lorbelio.p2p.utils

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * This many density-independent pixels in pixels on the device's screen (e.g. 100 at density 2.75
 * gives 275).
 */
fun Int.dpToPx(): Int = (this * Resources.getSystem().displayMetrics.density).roundToInt()
