/*
 * Holds the state for a recurring-payment detail screen. Creating it immediately loads the
 * payment's details, and rejectPayment runs a second use case for the same payment id. Both
 * requests deliver on the main thread, keep the shared loading flag raised until they end, and
 * send failures to error. Lasting state such as the details, the due-date flag and link visibility
 * lives in MutableLiveData. One-shot outcomes such as close, agreementId and the typed errors use
 * SingleLiveEvent. emitAgreementId only has an effect once the details have loaded successfully.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment

import androidx.lifecycle.MutableLiveData

import com.galbeto.app.architecture.livedata.SingleLiveEvent

import de.greenrobot.event.EventBus

import dk.lorbelio.p2p.domain.subscriptions.GetSubscriptionsUseCase
import dk.lorbelio.p2p.domain.subscriptions.GetSubscriptionsUseCase.SubscriptionsResult
import dk.lorbelio.p2p.domain.subscriptions.LoadRecurringPaymentDetailsUseCase
import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadRecurringPaymentDetailsResult
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsRecurringPayment
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPaymentRejectedEvent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

import events.ConfirmAction
import events.ConfirmEvent

class RecurringPaymentViewModel(
    private val paymentId: String,
    showAgreementLink: Boolean,
    private val rejectPaymentUseCase: GetSubscriptionsUseCase,
    private val loadDataUseCase: LoadRecurringPaymentDetailsUseCase
) : BaseViewModel() {
    val loading = MutableLiveData<Boolean>()
    val error = SingleLiveEvent<Throwable>()
    val hasDueDate = MutableLiveData<Boolean>()

    val recurringPayment = MutableLiveData<SubscriptionsRecurringPayment.Success>()
    val recurringPaymentError = SingleLiveEvent<SubscriptionsRecurringPayment.Error>()
    val subscriptionsError = SingleLiveEvent<SubscriptionsResult.Error>()
    private val text = MutableLiveData<String>()
    val agreementLinkVisible = MutableLiveData<Boolean>()
    val agreementId = SingleLiveEvent<String>()
    val close = SingleLiveEvent<Unit?>()

    /**
     * Visibility is set before loading starts, so it is available even if the details request
     * fails.
     */
    init {
        agreementLinkVisible.value = showAgreementLink
        loadDetails()
    }

    private fun loadDetails() {
        loading.value = true
        val disposable = loadDataUseCase.execute(paymentId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.value = false }
            .subscribeBy(
                onError = {
                    error.value = it
                    Timber.d(it)
                },
                onNext = {
                    when (it) {
                        is SubscriptionsLoadRecurringPaymentDetailsResult.Success -> {
                            recurringPayment.value = it.data
                            // hasDueDate is updated only on Success. An Error result leaves both
                            // it and recurringPayment unchanged.
                            hasDueDate.value = it.data.dueDate != null
                        }
                        is SubscriptionsLoadRecurringPaymentDetailsResult.Error -> recurringPaymentError.value = it.data
                    }
                }
            )
        // Registered with the base class's disposables so the subscription's lifetime is tied to
        // that collection.
        disposables.add(disposable)
    }

    fun emitAgreementId() {
        // Returns silently until a Success result has filled recurringPayment.
        val payment = recurringPayment.value ?: return
        agreementId.setValueOrClear(payment.agreementId)
    }

    fun rejectPayment() {
        loading.value = true
        val disposable = rejectPaymentUseCase.execute(paymentId)
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { loading.value = false }
            .subscribeBy(
                onError = {
                    error.value = it
                    Timber.d(it)
                },
                onNext = {
                    when (it) {
                        is SubscriptionsResult.Empty -> {
                            // The events are posted in this order: first the confirm event, then
                            // close fires, then the rejection is announced with this payment's id.
                            EventBus.getDefault().post(ConfirmEvent(null, ConfirmAction.REJECTED))
                            close.setValueOrClear()
                            EventBus.getDefault().post(SubscriptionsPaymentRejectedEvent(paymentId))
                        }
                        is SubscriptionsResult.Error -> subscriptionsError.value = it
                    }
                }
            )
        disposables.add(disposable)
    }
}
