@file:JvmName("ThrottledClick")

package dk.lorbelio.p2p.utils.listener

import android.os.SystemClock
import android.view.View

/**
 * Shared by every call that passes no timer, so with defaults a click on any view blocks all other
 * default-timer clicks for the interval.
 */
private val defaultTimer = ThrottledClickTimer()

/**
 * Adds throttling to the clicks of a Unit function. After the [onClick] lambda has been triggered,
 * doesn't allow another click for [intervalMs] ms.
 * With default values, ensures that the [onClick] lambda is only called once every second.
 * Pass a [ThrottledClickTimer] if may receive clicks from multiple listeners and they should be coordinated.
 * @see [setThrottledClickListener]
 */
fun throttle(
    timer: ThrottledClickTimer = defaultTimer,
    intervalMs: Int = 1000,
    onClick: () -> Unit
) {
    // Strict comparison: a click exactly intervalMs after the last one is dropped. The timer
    // starts at 0, so the first click passes once the device has been up longer than intervalMs.
    if (SystemClock.elapsedRealtime() - timer.lastClickTimeMs > intervalMs) {
        // Stamped before onClick runs, so a click fired from inside onClick is throttled as well.
        timer.lastClickTimeMs = SystemClock.elapsedRealtime()
        onClick()
    }
}

/**
 * A shortcut for creating a simple throttled lambda.
 */
fun throttleDefault(onClick: () -> Unit) = throttle(onClick = onClick)

/**
 * The same shortcut as a click listener: each click on the view runs [onClick], throttled with the default values.
 */
fun View.throttleDefault(onClick: () -> Unit) = setThrottledClickListener { onClick() }

/**
 * Adds throttled click listeners easily to your views.
 * Takes care of casting the click to the correct type of view.
 * With default values, ensures that a single click is only handled once every second.
 * Pass a [ThrottledClickTimer] if may receive clicks from multiple listeners and they should be coordinated.
 */
fun View.setThrottledClickListener(
    timer: ThrottledClickTimer = defaultTimer,
    intervalMs: Int = 1000,
    onThrottledClick: (View) -> Unit
) {
    setOnClickListener { throttle(timer, intervalMs) { onThrottledClick(it) } }
}
