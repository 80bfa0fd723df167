/*
 * Loads the invoice subscription agreements and exposes them to the settings view through
 * LiveData. getSubscriptionsAgreements launches a coroutine in viewModelScope, which is cancelled
 * when the ViewModel is cleared, sets loading to true, suspends on the repository, routes the
 * result through handleAgreements and then sets loading back to false. A successful result updates
 * agreements, and a failure goes to the error event.
 */
package dk.lorbelio.p2p.ui.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsAgreements
import dk.lorbelio.p2p.service.model.recurring.Agreements
import kotlinx.coroutines.launch

internal class SettingsInvoiceViewModel(
    private val subscriptionsRepository: SubscriptionsRepository
) : BaseViewModel() {

    val agreements = MutableLiveData<Agreements>()

    val loading = MutableLiveData<Boolean>()

    val error = SingleLiveEvent<Throwable>()

    private fun handleAgreements(subscriptionsAgreements: SubscriptionsAgreements) {
        // Each load sets either agreements or error, and the other keeps whatever value it held
        // before.
        when (subscriptionsAgreements) {
            is SubscriptionsAgreements.Success -> agreements.value = subscriptionsAgreements.agreements
            is SubscriptionsAgreements.Error -> error.value = subscriptionsAgreements.throwable
        }
    }

    fun getSubscriptionsAgreements() {
        viewModelScope.launch {
            loading.value = true

            // Suspends here while loading stays true, so the view can show progress until the
            // repository returns.
            val subscriptionsAgreements = subscriptionsRepository.getAgreements()

            handleAgreements(subscriptionsAgreements)

            loading.value = false
        }
    }
}
