/*
 * Loads one pending agreement by its id as soon as the view model is created, and exposes it to
 * the screen together with a loading flag and one-shot UI states. A successful repository result
 * fills agreement. A failure becomes either a dismiss event or a generic error event.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement.overview

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.obnefen.tmf.core.network.backend.BackendException
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPendingAgreement
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement
import kotlinx.coroutines.launch
import util.exhaustive

class SubscriptionsNewAgreementOverviewViewModel(
    val repository: SubscriptionsRepository,
    val agreementId: String
) : BaseViewModel() {

    val agreement = MutableLiveData<PendingAgreement>()
    val loading = MutableLiveData<Boolean>()
    val uiState = SingleLiveEvent<OverviewState>()

    init {
        loadAgreement()
    }

    private fun loadAgreement() {
        viewModelScope.launch {
            loading.value = true
            // The when is used as an expression so exhaustive can require a branch for each result
            // type; loading is reset below after either branch.
            when (val response = repository.getPendingAgreement(agreementId)) {
                is SubscriptionsPendingAgreement.Success -> { agreement.value = response.data }
                is SubscriptionsPendingAgreement.Error -> handleError(response.throwable)
            }.exhaustive
            loading.value = false
        }
    }

    /**
     * Maps a failed load to a UI state; HTTP 412 (Precondition Failed) dismisses the screen.
     */
    private fun handleError(throwable: Throwable) {

        if (throwable is BackendException && throwable.statusCode == 412)
            uiState.value = OverviewState.Dismissed
        else
            uiState.value = OverviewState.GenericError(throwable)
    }
}
