/*
 * Drives a screen that raises a user's ID level through an external authorization flow.
 * Construction forces an access-token refresh and asks the retail service for an authorize URL,
 * which is published through authorizeUrl; if the URL is missing or the request throws, an
 * InitializationError goes to result instead. When the flow finishes, onIdentificationSucceeded
 * sends the callback URL's code and state to the service, then either touches navigation or
 * reports a RaiseResult. The loading flag is cleared once the first fetch ends, whatever its
 * outcome, and is raised again while the callback is processed.
 */
package dk.lorbelio.p2p.feature.identification.raiseidlevel

import android.net.Uri
import androidx.lifecycle.viewModelScope
import app.service.di.ClientAuthService
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.userretail.UserRetailService
import kotlinx.coroutines.launch
import timber.log.Timber

internal class RaiseIdLevelViewModel(
        private val idLevelType: RaiseIdLevelActivity.IdLevelType,
        clientAuthService: ClientAuthService,
        private val userRetailService: UserRetailService,
) : BaseViewModel() {

    companion object

    /**
     * Starts true because the authorize-URL request begins in init, before any observer can act.
     */
    val loading = NonNullLiveData(true)
    val navigation = SingleLiveEvent<Unit?>()
    val result = SingleLiveEvent<RaiseResult>()
    val authorizeUrl = SingleLiveEvent<String>()

    init {
        // The refresh subscription is kept in disposables, but its outcome is not observed and
        // does not hold back fetchAuthorizeUrl, which starts right after it.
        disposables.add(
                clientAuthService.refreshAccessToken(force = true).subscribe(),
        )
        fetchAuthorizeUrl()
    }

    private fun fetchAuthorizeUrl() {
        viewModelScope.launch {
            try {
                val response = userRetailService.requestRaiseIdLevel()
                val url = response.data?.authorizeUrl
                // A null data object, a null URL or a blank string all count as failure, so "  "
                // yields an InitializationError.
                if (!url.isNullOrBlank()) {
                    authorizeUrl.value = url
                } else {
                    val error = RaiseResult.InitializationError(Exception("Empty authorize URL returned."))
                    Timber.d(error.throwable)
                    result.value = error
                }
            } catch (e: Exception) {
                Timber.d(e)
                result.value = RaiseResult.InitializationError(e)
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * Failure path for the callback step: it clears loading, maps the error to a result and then
     * logs it.
     */
    private fun handleError(e: Throwable) {
        loading.value = false

        if (e is AzureBackendException) {
            // Backend error code "110" means the ID level is already raised
            if (e.errorCode == "110") {
                result.value = RaiseResult.AlreadyRaised
            } else {
                result.value = RaiseResult.GenericError(e)
            }
        } else {
            result.value = RaiseResult.GenericError(e)
        }

        Timber.e(e, "Failed to raise ID level")
    }

    fun onIdentificationSucceeded(callbackUrl: String) {
        viewModelScope.launch {
            try {
                loading.value = true
                val uri = Uri.parse(callbackUrl)
                // A missing parameter becomes an empty string rather than stopping the call, so
                // the request is still sent.
                val state = uri.getQueryParameter("state") ?: ""
                val code = uri.getQueryParameter("code") ?: ""
                // Determine currentPinlogin based on idLevelType
                val currentPinlogin = when (idLevelType) {
                    RaiseIdLevelActivity.IdLevelType.NemId -> "nemid"
                    RaiseIdLevelActivity.IdLevelType.Tupas -> "tupas"
                }

                // Call the API
                val result = userRetailService.updateContactDetails(callbackUrl, code, state, currentPinlogin)

                // This result is the service response and shadows the LiveData field of the same
                // name; handleError writes to the field.
                if (result.isSuccess) {
                    loading.value = false
                    navigation.clear()
                } else {
                    handleError(result.error)
                }
            } catch (e: Exception) {
                handleError(e)
            }
        }
    }

    sealed class RaiseResult {
        object AlreadyRaised : RaiseResult()

        data class InitializationError(val throwable: Throwable) : RaiseResult()

        data class GenericError(val throwable: Throwable) : RaiseResult()
    }
}
