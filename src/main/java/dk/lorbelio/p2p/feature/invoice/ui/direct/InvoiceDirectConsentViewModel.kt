/*
 * Records the user's answer to a direct-invoice consent request for one consent id and reports the
 * outcome to the screen through one-shot events. acceptConsent and declineConsent both go through
 * saveConsent, which raises loading and calls the repository in viewModelScope. The save never
 * lowers loading itself; the screen resets it through hideLoading after reacting to an event.
 */
package dk.lorbelio.p2p.feature.invoice.ui.direct

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository
import dk.lorbelio.p2p.feature.invoice.repository.model.SetInvoiceDirectConsent
import kotlinx.coroutines.launch
import util.exhaustive

class InvoiceDirectConsentViewModel(
    val merchantName: String,
    private val consentId: String,
    private val invoiceRepository: InvoiceRepository,
) : BaseViewModel() {

    val loading = MutableLiveData(false)

    val consentGrantedEvent = SingleLiveEvent<Unit?>()
    val consentRevokedEvent = SingleLiveEvent<Unit?>()

    val finishedEvent = SingleLiveEvent<Unit?>()

    val errorEvent = SingleLiveEvent<SetInvoiceDirectConsent.Error>()

    fun acceptConsent() {
        saveConsent(accepted = true)
    }

    fun declineConsent() {
        saveConsent(accepted = false)
    }

    /**
     * The accepted flag picks which success event is signalled, so an observer can tell accepting
     * from declining; a failed save sends the repository's Error result through errorEvent
     * instead.
     */
    private fun saveConsent(accepted: Boolean) {
        loading.value = true
        viewModelScope.launch {
            when (val result = invoiceRepository.setInvoiceDirectConsent(consentId, accepted)) {
                is SetInvoiceDirectConsent.Success -> {
                    if (accepted) consentGrantedEvent.clear()
                    else consentRevokedEvent.clear()
                }
                is SetInvoiceDirectConsent.Error -> {
                    errorEvent.setValueOrClear(result)
                }
            }.exhaustive
        }
    }

    fun clearFinishedEvent() {
        finishedEvent.clear()
    }

    fun hideLoading() {
        loading.value = false
    }
}
