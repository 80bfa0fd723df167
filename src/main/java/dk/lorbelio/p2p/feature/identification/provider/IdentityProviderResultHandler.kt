package dk.lorbelio.p2p.feature.identification.provider

import android.content.Intent
import dk.lorbelio.p2p.service.model.ServiceError
import timber.log.Timber

/**
 * Convenience method to handle the result from [IdentityProviderIdentificationActivity].
 * The handler will do nothing if [requestCode] doesn't match 13717.
 *  @param requestCode The request code passed to [onActivityResult].
 *  @param resultCode The result code passed to [onActivityResult].
 *  @param data The data passed to [onActivityResult].
 *  @param onSuccess The callback with the callback URL from the [IdentityProviderIdentificationActivity] on RESULT_OK.
 *  @param onError The callback with the service error from the [IdentityProviderIdentificationActivity] on RESULT_ERROR.
 *  @param onCancelled The callback once the [IdentityProviderIdentificationActivity] was cancelled (RESULT_CANCELLED).
 */
fun handleResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?,
    onSuccess: (callbackUrl: String) -> Unit,
    onError: (serviceError: ServiceError) -> Unit,
    onCancelled: () -> Unit
) {
    // Callers must start the activity with 13717. Results under any other request code are
    // silently ignored.
    when (requestCode) {
        // Request code of the identity provider flow
        13717 -> {
            Timber.d("Result code from IdentityProviderIdentificationActivity: $resultCode")

            when (resultCode) {
                IdentityProviderIdentificationActivity.RESULT_OK -> {
                    // Throws if the data or the URL is missing. The activity always attaches the
                    // URL with RESULT_OK.
                    onSuccess(
                        data!!.getStringExtra(IdentityProviderIdentificationActivity.KEY_CALLBACK_URL)!!
                    )
                }
                IdentityProviderIdentificationActivity.RESULT_ERROR -> {
                    // Throws if the error is absent. The activity always attaches it with
                    // RESULT_ERROR.
                    val serviceError =
                        data!!.getParcelableExtra<ServiceError>(IdentityProviderIdentificationActivity.KEY_SERVICE_ERROR_EXTRA)!!
                    onError(serviceError)
                }
                IdentityProviderIdentificationActivity.RESULT_CANCELLED -> {
                    onCancelled()
                }
                else -> Unit// Activity.RESULT_CANCELED
            }
        }
    }
}
