/*
 * Holds the identification screen's state. On creation it starts an access-token refresh.
 * reportEmptyCallbackUrl turns an empty callback into a backend ServiceError, published through
 * viewState as a GenericError.
 */
package dk.lorbelio.p2p.feature.identification.provider

import app.service.di.ClientAuthService
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.service.model.ServiceError
import timber.log.Timber

class IdentityProviderViewModel(clientAuthService: ClientAuthService) : BaseViewModel() {

    sealed class ViewState {
        data class GenericError(val serviceError: ServiceError) : ViewState()
    }

    /**
     * The refresh result is not used here; the subscription is only added to the disposables held
     * by BaseViewModel.
     */
    init {
        disposables.add(
            clientAuthService.refreshAccessToken(true)
                .subscribe()
        )
    }

    private val isLoading = NonNullLiveData(false)
    val loading: NonNullLiveData<Boolean>
        get() = isLoading

    private val errorState = SingleLiveEvent<ViewState>()
    val viewState: SingleLiveEvent<ViewState>
        get() = errorState

    /**
     * Sets errorState through value, a synchronous LiveData write that must run on the main
     * thread, and then logs the same description.
     */
    fun reportEmptyCallbackUrl() {
        ServiceError(
            type = ServiceError.ErrorType.Backend,
            technicalDescription = "Callback URL is empty"
        ).apply {
            errorState.value = ViewState.GenericError(this)
        }.also {
            Timber.e(it.technicalDescription)
        }
    }
}
