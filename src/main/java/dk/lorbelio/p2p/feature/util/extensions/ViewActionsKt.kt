package dk.lorbelio.p2p.feature.util.extensions

import android.app.Activity
import android.graphics.Bitmap
import android.os.Build
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import dk.lorbelio.p2p.helper.BitmapUtils
import dk.lorbelio.p2p.helper.captureScreenshot

/**
 * extensionmethod to capture view bitmap
 *
 * API <26: the view itself is drawn into a bitmap
 * API>=26: a screenshot of the view is captured through the activity
 */
fun View.captureViewBitmap(activity: Activity, result: (Bitmap) -> Unit) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
        result(BitmapUtils.captureView(this))
    } else {
        captureScreenshot(activity) { result(it) }
    }
}

/**
 * extension method for changing a view's visibility to opposite
 */
fun View.toggleVisibility() {
    // Any state other than VISIBLE, including INVISIBLE, becomes VISIBLE. Hiding always uses GONE,
    // which removes the view from layout.
    visibility = if (visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

/**
 * extension method for simulating tap on a view
 */
fun View.simulateTap() {
    // Sends DOWN then UP at view-local point 0,0, its top-left corner, with no movement between
    // them.
    dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 0f, 0f, 0))
    dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
            SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 0f, 0f, 0))
}
