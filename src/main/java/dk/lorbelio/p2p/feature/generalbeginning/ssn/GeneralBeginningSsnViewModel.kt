/*
 * Collects an identity number typed by the user, checks it and starts the general beginning
 * request. continueWithSsn normalizes the text in ssnInput using the identityNumberType of the
 * injected RegionConfig and checks it. An invalid number posts InvalidSsn to errorEvent and stops.
 * A valid one is sent together with the value read from saved state, with loading set to true for
 * the duration of the call. The outcome becomes a one-shot Success or Error event for the screen
 * to observe.
 */
package dk.lorbelio.p2p.feature.generalbeginning.ssn

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.generalbeginning.models.GeneralBeginningRequest
import dk.lorbelio.p2p.feature.generalbeginning.models.GeneralBeginningResponse
import dk.lorbelio.p2p.feature.generalbeginning.service.GeneralBeginningResult
import dk.lorbelio.p2p.feature.generalbeginning.service.GeneralBeginningService
import dk.lorbelio.p2p.helper.RegionConfig
import kotlinx.coroutines.launch
import timber.log.Timber

class GeneralBeginningSsnViewModel(
    handle: SavedStateHandle,
    private val countryHelper: RegionConfig,
    private val generalBeginningService: GeneralBeginningService
) : BaseViewModel() {

    val loading = MutableLiveData(false)

    val ssnInput = NonNullLiveData("")

    /**
     * This is read once at construction, so the saved state must hold this key; otherwise the !!
     * throws and the view model cannot be created.
     */
    val ssn = handle.get<GeneralBeginningSsnDataModel>(
        "generalBeginningSsnDataModel"
    )!!.phoneNumber

    val successEvent = SingleLiveEvent<UiState.Success>()

    val errorEvent = SingleLiveEvent<UiState.Error>()

    sealed class UiState {
        data class Success(val sessionToken: String, val flow: GeneralBeginningResponse.Flow) : UiState()
        sealed class Error : UiState() {
            object InvalidSsn : Error()
            object NetworkError : Error()
            object UnknownError : Error()
        }
    }

    /**
     * The parameter is the normalized number and shadows the ssn property, which holds the
     * saved-state value.
     */
    private fun initiateGeneralBeginning(ssn: String) {
        loading.value = true
        viewModelScope.launch {
            try {
                // The request receives the saved-state property first and the normalized parameter
                // second; exceptions thrown by submitRequest fall to the catch below.
                when (val result = generalBeginningService.submitRequest(GeneralBeginningRequest(this@GeneralBeginningSsnViewModel.ssn, ssn))) {
                    is GeneralBeginningResult.Success -> {
                        val forwardActivations = result.generalBeginningResponse.flow to result.generalBeginningResponse.sessionToken
                        // The pair holds the flow first and the token second, so its halves are
                        // swapped to match Success's (sessionToken, flow) order.
                        successEvent.value = UiState.Success(forwardActivations.second, forwardActivations.first)
                    }
                    is GeneralBeginningResult.Forbidden -> {
                        errorEvent.value = UiState.Error.NetworkError
                    }
                    else -> errorEvent.value = UiState.Error.UnknownError
                }
            } catch (e: Exception) {
                Timber.d(e)
                errorEvent.value = UiState.Error.UnknownError
            } finally {
                // This runs on every path, including the catch, so the loading indicator is always
                // cleared after the attempt.
                loading.value = false
            }
        }
    }

    fun continueWithSsn() {
        val ssn = countryHelper.identityNumberType.normalize(ssnInput.value)
        if (!countryHelper.identityNumberType.isValid(ssn)) {
            errorEvent.value = UiState.Error.InvalidSsn
            return
        }
        initiateGeneralBeginning(ssn)
    }

    companion object
}
