/*
 * Hands a suppressed exception to its cause through Throwable.addSuppressed.
 */
package app.exceptions

import app.error.ThrowableSuppressor

open class SuppressingExceptionHandler : ThrowableSuppressor() {
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        cause.addSuppressed(exception)
    }
}
