/*
 * Logs a Timber warning for any product or action value that has no implementation.
 */
package dk.lorbelio.p2p.feature.activity.activityList

import timber.log.Timber

/**
 * Helpers for logging unimplemented actions/products.
 */
private fun logMessage(any: Any?) {
    Timber.w("Intrepid product or action not implemented yet $any")
}

fun logUnimplemented(any: Any?) {
    logMessage(any)
}
