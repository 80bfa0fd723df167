/*
 * Requests a signature authorization for the configured region code and later validates the
 * callback URL the screen passes back. Both service calls run in viewModelScope and send their
 * outcome to one of three events: request data, validation data, or an error that is either a
 * Failure result or a caught exception wrapped as GenericError. The origin decides whether the
 * request starts on creation and which origin value goes with validation.
 */
package dk.lorbelio.p2p.feature.identification.fullidflow

import androidx.lifecycle.viewModelScope
import app.action.LoginAction
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.identification.fullid.FullIdOrigin
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.signatureauthorization.SignatureAuthorizationError
import dk.lorbelio.p2p.service.signatureauthorization.SignatureAuthorizationService
import dk.lorbelio.p2p.service.signatureauthorization.model.RequestSignatureAuthorizationResponse
import dk.lorbelio.p2p.service.signatureauthorization.model.ValidateSignatureAuthorizationResponse
import kotlinx.coroutines.launch
import timber.log.Timber

class FullIdFlowViewModel(
    private val countryHelper: RegionConfig,
    private val origin: FullIdOrigin,
    private val signatureAuthorizationService: SignatureAuthorizationService,
    tracker: TrackingManager
) : BaseViewModel() {

    val loading = NonNullLiveData(false)

    val requestAuthorizationResponse = SingleLiveEvent<RequestSignatureAuthorizationResponse>()
    val validateAuthorizationResponse = SingleLiveEvent<ValidateSignatureAuthorizationResponse>()

    /**
     * Both calls use this one event, so an observer cannot tell from it alone whether the request
     * or the validation failed; a Failure carries the service's own error, and an exception
     * becomes GenericError.
     */
    val errors = SingleLiveEvent<SignatureAuthorizationError>()

    init {
        tracker.track(LoginAction.Skip)

        // For the Limits origin the request waits until fetchData is called from outside, as the
        // limits intro screen does when its continue event fires.
        if (origin != FullIdOrigin.Limits) {
            fetchData()
        }
    }

    /**
     * Public so it can be run again; each call launches a new request without cancelling an
     * earlier one.
     */
    fun fetchData() {
        viewModelScope.launch {
            loading.value = true

            try {
                when (
                    val response =
                        signatureAuthorizationService.requestSignatureAuthorization(
                            countryHelper.sgCountryCode
                        )
                ) {
                    is ServiceResult.Success -> {
                        requestAuthorizationResponse.value = response.data
                    }
                    is ServiceResult.Failure -> {
                        errors.value = response.error
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to fetch data for signature authorization.")
                errors.value = SignatureAuthorizationError.GenericError(e)
            }
        }
    }

    fun onCallbackUrlFetched(callbackUrl: String) {
        viewModelScope.launch {
            try {
                // Validation is tagged RaiseLimits only when the flow came from Limits; any other
                // origin sends an empty string.
                val originValue = if (origin == FullIdOrigin.Limits) {
                    "RaiseLimits"
                } else {
                    ""
                }

                when (
                    val response =
                        signatureAuthorizationService.validateSignatureAuthorization(
                            callbackUrl,
                            originValue
                        )
                ) {
                    is ServiceResult.Success -> {
                        validateAuthorizationResponse.value = response.data
                    }
                    is ServiceResult.Failure -> {
                        errors.value = response.error
                    }
                }
            } catch (e: Exception) {
                Timber.e(e, "Failed to validate signature authorization.")
                errors.value = SignatureAuthorizationError.GenericError(e)
            }
        }
    }
}
