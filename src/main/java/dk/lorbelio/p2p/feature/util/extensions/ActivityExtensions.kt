package dk.lorbelio.p2p.feature.util.extensions

import android.app.Activity
import android.graphics.Point

/**
 * Display width in pixels, from the x of the display size.
 */
fun Activity.screenWidth(): Int = Point().apply {
    windowManager.defaultDisplay.getSize(this)
}.x

/**
 * Display height in pixels, from the y of the display size.
 */
fun Activity.screenHeight(): Int = Point().apply {
    windowManager.defaultDisplay.getSize(this)
}.y

/**
 * The height of the system status bar in pixels, or 0 when the platform names no such dimension.
 */
fun Activity.statusBarHeight(): Int {
    val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
}
