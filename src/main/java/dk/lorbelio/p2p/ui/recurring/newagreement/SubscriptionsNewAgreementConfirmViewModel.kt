/*
 * Confirms a pending recurring agreement with the backend and reports the outcome through
 * LiveData. The repository and the chosen payment source must be set before the slider is
 * confirmed. onSliderConfirmed then sets processing, sends the agreement id with the source's id
 * and type, and routes the returned AgreementConfirm to successEvents or, through handleError, to
 * a single errorEvents value.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import util.exhaust
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import com.obnefen.tmf.core.network.backend.BackendException
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.describeType
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.subscriptions.model.AgreementConfirm
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskAction
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement
import kotlinx.coroutines.launch

class SubscriptionsNewAgreementConfirmViewModel(
        private val agreementId: String,
        private val agreement: PendingAgreement
) : BaseViewModel() {

    /**
     * Assigned from outside after construction; onSliderConfirmed throws
     * UninitializedPropertyAccessException if it runs before that.
     */
    lateinit var subscriptionsRepository: SubscriptionsRepository

    val processing = MutableLiveData<Boolean>()
    val successEvents = SingleLiveEvent<Unit?>()
    val errorEvents = SingleLiveEvent<AgreementState>()
    /**
     * Seeded with the constructor agreement so observers receive it as soon as they subscribe.
     */
    val pendingAgreement = MutableLiveData<PendingAgreement>().withValue(agreement)
    val paymentSource = MutableLiveData<PaymentSource>()

    fun getAgreementId() = agreementId

    fun onSliderConfirmed() {
        viewModelScope
                .launch {
                    processing.value = true

                    // A backend failure arrives as an AgreementConfirm.Error value, which dispatch
                    // passes on to handleError.
                    val confirmResult = subscriptionsRepository.confirmAgreement(
                            agreementId = agreementId,
                            paymentSourceId = paymentSource.value?.id ?: "",
                            paymentSourceType = paymentSource.value.describeType()
                    )

                    confirmResult.dispatch()

                    processing.value = false
                }
    }

    private fun AgreementConfirm.dispatch() {
        when (this) {
            is AgreementConfirm.Success -> successEvents.clear()
            is AgreementConfirm.Error -> {
                handleError(throwable)
            }
        }.exhaust
    }

    private fun handleError(e: Throwable) {
        // Checks run in order: a high-risk Azure failure asks for reauthorization before the
        // status-code check is reached, and anything else becomes GenericError carrying the
        // original throwable.
        errorEvents.value = when {
            e is AzureBackendException && e.isHighRiskAction() -> AgreementState.ReauthorizationRequired
            // When the status code is 412, the outcome is reported as Completed rather than as an error.
            e is BackendException && e.statusCode == 412 -> AgreementState.Completed
            else -> AgreementState.GenericError(e)
        }
    }
}
