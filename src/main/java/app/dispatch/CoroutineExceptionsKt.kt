/*
 * Walks the cause chain past CancellationException wrappers and returns the first other cause, or
 * else the receiver itself.
 */
package app.dispatch

import java.util.concurrent.CancellationException

fun Throwable.unwrapCancellationException(): Throwable {
    var current: Throwable? = this
    while (current is CancellationException) {
        if (current == current.cause) {
            return this
        }
        current = current.cause
    }
    return current ?: this
}
