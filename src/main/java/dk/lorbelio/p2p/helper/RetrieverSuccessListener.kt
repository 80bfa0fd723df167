/*
 * Shared success callback for starting the consent retriever; it only writes a fixed debug log
 * line.
 */
package dk.lorbelio.p2p.helper

import com.google.android.gms.tasks.OnSuccessListener
import timber.log.Timber

internal object RetrieverSuccessListener : OnSuccessListener<Void> {
    override fun onSuccess(aVoid: Void?) {
        Timber.d("Listening for OTP SMS message")
    }
}
