/*
 * Runs the missing-address signature authorization: creating the ViewModel immediately requests an
 * authorization, and the view later hands back a callback URL to validate. Both calls run in
 * viewModelScope, so results are set on the main thread and the work stops when the ViewModel is
 * cleared. Each outcome is published either as a success event or as a MissingAddressFailure on
 * errorResult, which both steps share.
 */
package dk.lorbelio.p2p.feature.identification.missingaddressflow

import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.identification.missingaddressflow.service.MissingAddressFailure
import dk.lorbelio.p2p.feature.identification.missingaddressflow.service.MissingAddressSignatureService
import dk.lorbelio.p2p.feature.identification.missingaddressflow.service.model.MissingAddressRequestSignatureAuthorizationResponse
import dk.lorbelio.p2p.feature.identification.missingaddressflow.service.model.MissingAddressValidateSignatureAuthorizationResponse
import dk.lorbelio.p2p.service.model.ServiceResult
import kotlinx.coroutines.launch
import timber.log.Timber

class MissingAddressFlowViewModel(
    private val signatureAuthorizationService: MissingAddressSignatureService
): BaseViewModel() {

    //region Public members - Properties ////////////////////
    val isLoading = NonNullLiveData(false)

    val requestAuthorizationResult = SingleLiveEvent<MissingAddressRequestSignatureAuthorizationResponse>()
    val validateAuthorizationResult = SingleLiveEvent<MissingAddressValidateSignatureAuthorizationResponse>()

    /**
     * Gets the service failures from both calls, plus a GenericError wrapping any exception either
     * call throws.
     */
    val errorResult = SingleLiveEvent<MissingAddressFailure>()
    //endregion

    //region Initialization ////////////////////
    init {
        // The init block comes after the LiveData properties so they already exist when fetchData
        // writes isLoading. When the ViewModel is built on the main thread, viewModelScope starts
        // the coroutine at once, up to its first suspension.
        fetchData()
    }

    private fun fetchData() {
        viewModelScope.launch {
            isLoading.value = true

            try {
                val result = signatureAuthorizationService.requestSignatureAuthorization()

                if (result is ServiceResult.Success) {
                    requestAuthorizationResult.value = result.data

                } else if (result is ServiceResult.Failure) {
                    // From requestSignatureAuthorization this is always an UnknownServiceError, as
                    // its declared return type requires. A result that is neither Success nor
                    // Failure emits nothing.
                    errorResult.value = result.error
                }

            } catch (exception: Exception) {
                Timber.e(exception, "Failed to fetch data for signature authorization.")
                errorResult.value = MissingAddressFailure.GenericError(exception)
            }
        }
    }
    //endregion

    //region Public members - Methods ////////////////////
    fun onCallbackUrlFetched(callbackUrl: String) {
        viewModelScope.launch {
            try {
                // The callback URL is sent as the redirectUri, and a failure here can also be an
                // SsnMismatch.
                val result = signatureAuthorizationService.validateSignatureAuthorization(callbackUrl)

                if (result is ServiceResult.Success) {
                    validateAuthorizationResult.value = result.data

                } else if (result is ServiceResult.Failure) {
                    errorResult.value = result.error
                }

            } catch (exception: Exception) {
                Timber.e(exception, "Failed to validate signature authorization.")
                errorResult.value = MissingAddressFailure.GenericError(exception)
            }
        }
    }
    //endregion
}
