/*
 * Shared failure callback for the consent retriever that only logs the exception at debug level.
 */
package dk.lorbelio.p2p.helper

import com.google.android.gms.tasks.OnFailureListener
import timber.log.Timber

internal object RetrieverFailureListener : OnFailureListener {
    override fun onFailure(e: Exception) {
        Timber.d(e)
    }
}
