/*
 * A failure listener for SafetyNet tasks that logs every exception with Timber. For an
 * ApiException it first logs the message and status code.
 */
package dk.lorbelio.p2p.security

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

internal object SafetyNetErrorLogger : OnFailureListener {

    override fun onFailure(exception: Exception) {
        if (exception is ApiException) {
            Timber.d("SafetyNet attestation error. Message = %s, status code = %s",
                    exception.message,
                    exception.statusCode)
            Timber.d(exception)
        } else {
            Timber.d(exception)
        }
    }
}
