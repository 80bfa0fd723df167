/*
 * Forwards Timber log calls to Firebase Crashlytics. Calls without a throwable at DEBUG level or
 * above become breadcrumb log lines, prefixed with a one-letter level and the tag. Any call
 * carrying a throwable is recorded as a non-fatal exception instead. That recorded exception wraps
 * the original as its cause and takes its message from describeError, which appends status and
 * reason fields when the throwable is one of the two backend exception types.
 */
package dk.lorbelio.p2p.utils.log

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import timber.log.Timber

/**
 * Logger that uploads information to Firebase, which is what Crashlytics uses.
 */
class CrashlyticsTree : Timber.Tree() {

    private val crashlytics = FirebaseCrashlytics.getInstance()

    /**
     * Falls back from message to localizedMessage to a fixed text. For example, an IOException
     * with message "x" that is not a backend exception yields exactly "Error message: 'x'" with no
     * suffix.
     */
    private fun describeError(e: Throwable?): String {
        val errorMessage = e?.message ?: e?.localizedMessage ?: "Unknown error"
        val sbMsg = StringBuilder()
        sbMsg.append("Error message: '$errorMessage'")
        val backendDescr = describeBackendException(e)
        if (backendDescr.isNullOrEmpty().not()) {
            sbMsg.append(" | $backendDescr")
        }
        return sbMsg.toString()
    }

    /**
     * Returns null for any other throwable, so describeError adds no suffix. Message goes through
     * toString, so a missing message is printed as "null" rather than omitted.
     */
    private fun describeBackendException(e: Throwable?): String? {
        return if (e is DbBackendException) {
            val statusCode = e.statusCode
            val statusText = e.statusText.toString()
            val message = e.message.toString()
            "DbBackendException. Status code: $statusCode, statusText: $statusText, message: $message, localized message: ${e.localizedMessage}, reason: ${e.reason}, reasonCode: ${e.code}, serviceUrl: ${e.text}"
        } else if (e is AzureBackendException) {
            val statusCode = e.statusCode
            val message = e.message.toString()
            "AzureBackendException. Status code: $statusCode, message: $message, localized message: ${e.localizedMessage}, reason: ${e.reason}, errorCode: ${e.errorCode}, errorContext: ${e.errorContext}, errorType: ${e.errorType}"
        } else {
            null
        }
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val tagVal = tag ?: ""

        // VERBOSE, the only level below DEBUG, is dropped entirely.
        if (priority >= Log.DEBUG) {
            if (t == null) {
                when (priority) {
                    Log.DEBUG -> crashlytics.log("[D]$tagVal: $message")
                    Log.INFO -> crashlytics.log("[I]$tagVal: $message")
                    Log.WARN -> crashlytics.log("[W]$tagVal: $message")
                    Log.ERROR -> crashlytics.log("[E]$tagVal: $message")
                    Log.ASSERT -> crashlytics.log("[A]$tagVal: $message")
                }
            } else {
                // When a throwable is present, the message text and tag are not sent. Only the
                // wrapping exception is recorded, and it keeps t as its cause so the original
                // stack trace is preserved.
                crashlytics.recordException(
                    Exception(describeError(t), t)
                )
            }
        }
    }
}
