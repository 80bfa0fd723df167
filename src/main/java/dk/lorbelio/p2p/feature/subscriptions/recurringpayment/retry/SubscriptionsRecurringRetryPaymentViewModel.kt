/*
 * Loads the details of one recurring payment by its id as soon as the view model is created, then
 * lets the user retry that payment with a chosen payment source or reject it. Screen state and
 * one-shot events are exposed as LiveData, and whether confirm and reject are enabled is
 * recomputed from the details, confirmed, loading and paymentSource values. A successful retry is
 * tracked, its receipt is fetched, and a confirm event is posted on the EventBus. A rejection goes
 * through rejectPaymentUseCase, where an Empty result counts as success. Tracking calls only fire
 * once the details are loaded; before that they log a warning instead.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment.retry

import app.action.SubscriptionAction
import app.action.PaymentFailureReason
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.p2p.domain.subscriptions.GetSubscriptionsUseCase
import dk.lorbelio.p2p.domain.subscriptions.LoadRecurringPaymentDetailsUseCase
import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadRecurringPaymentDetailsResult
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.describeType
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsRecurringPayment
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPaymentRejectedEvent
import dk.lorbelio.p2p.feature.subscriptions.model.SubscriptionsPaymentRetry
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskAction
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import events.ConfirmAction
import events.ConfirmEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import timber.log.Timber
import app.mvi.TrackingManager

/**
 * The paymentId passed here is the key for every backend call in this class: loading details,
 * retrying, fetching the receipt and rejecting. isRetryFlag is only copied into subscriptionFlag.
 */
class SubscriptionsRecurringRetryPaymentViewModel(
    private val paymentId: String,
    private val tracker: TrackingManager,
    private val isRetryFlag: Boolean,
    private val rejectPaymentUseCase: GetSubscriptionsUseCase,
    private val subscriptionsRepository: SubscriptionsRepository,
    private val loadDetailsUseCase: LoadRecurringPaymentDetailsUseCase
) : BaseViewModel() {

    /**
     * Set to true around each backend call and read by both button rules. While it is true or
     * still null, neither confirm nor reject is enabled.
     */
    val loading = MutableLiveData<Boolean>()
    /**
     * Becomes true once a receipt result arrives, including a generic receipt error, which then
     * keeps both buttons disabled for the rest of the screen's life.
     */
    val confirmed = MutableLiveData<Boolean>()
    val paymentSource = MutableLiveData<PaymentSource>()
    val canConfirm = MediatorLiveData<Boolean>()
    val canReject = MediatorLiveData<Boolean>()
    val errorEvent = SingleLiveEvent<Throwable>()
    /**
     * Holds the loaded payment details. Tracking payloads and both button rules read it, and it
     * stays null if loading failed.
     */
    val recurringPaymentSuccess = MutableLiveData<SubscriptionsRecurringPayment.Success>()

    private val pendingString = MutableLiveData<String>()
    val subscriptionFlag = MutableLiveData<Boolean>()
    val receiptSuccess = MutableLiveData<SubscriptionsReceipt.Success>()
    val retryErrorEvent = SingleLiveEvent<Throwable>()
    val rejectResultEvent = SingleLiveEvent<GetSubscriptionsUseCase.SubscriptionsResult.Error>()
    val dialogEvent = SingleLiveEvent<Unit?>()
    val receiptErrorEvent = SingleLiveEvent<Throwable>()
    val loadDetailsErrorEvent = SingleLiveEvent<SubscriptionsLoadRecurringPaymentDetailsResult.Error>()
    val agreementIdEvent = SingleLiveEvent<String>()
    val navigateEvent = SingleLiveEvent<Unit?>()


    /**
     * The button flags are set to false before any source is attached, so observers see a defined
     * value before the first recomputation runs.
     */
    init {
        subscriptionFlag.value = isRetryFlag
        confirmed.value = false
        canConfirm.value = false
        canReject.value = false
        // A MediatorLiveData only reacts to its sources while it is itself observed, so the button
        // flags refresh only while the screen is watching them.
        canConfirm.addSource(recurringPaymentSuccess) {
            updateConfirmButton()
        }

        canConfirm.addSource(confirmed) {
            updateConfirmButton()
        }

        canConfirm.addSource(loading) {
            updateConfirmButton()
        }

        canConfirm.addSource(paymentSource) {
            updateConfirmButton()
        }

        // Reject does not depend on paymentSource, so a payment can be rejected before a source is
        // chosen.
        canReject.addSource(recurringPaymentSuccess) {
            updateRejectButton()
        }

        canReject.addSource(confirmed) {
            updateRejectButton()
        }

        canReject.addSource(loading) {
            updateRejectButton()
        }

        // Tracks the received amount once both the payment details and the payment source are known
        combine(
            recurringPaymentSuccess.asFlow(),
            paymentSource.asFlow()
        ){ recurringPaymentSuccess, paymentSource ->
            if (recurringPaymentSuccess != null && paymentSource != null) {
                // combine waits until both flows have emitted once and then emits again on each
                // later change, so picking another payment source tracks another open action.
                this.trackReceiveAmount()
            }
        }
            .launchIn(viewModelScope)

        // Called last so that every mediator source and the tracking flow are already attached
        // when loading starts.
        loadPaymentDetails()
    }

    /**
     * Returns null until the details are loaded. The fourth argument is true only when both
     * invoiceUrl and invoiceUrlType are non-empty: a URL with an empty type gives false.
     */
    private fun createTrackingPayload(): SubscriptionAction.PaymentAction.CommonData? {
        return recurringPaymentSuccess.value?.let {
            SubscriptionAction.PaymentAction.CommonData(
                it.merchantName,
                it.amount.toDouble(),
                paymentSource.value.toPaymentSourceType(),
                !it.invoiceUrl.isNullOrEmpty() && !it.invoiceUrlType.isNullOrEmpty(),
                it.agreementId
            )
        }
    }

    private fun handleRetry(retryPayment: SubscriptionsPaymentRetry) {
        when (retryPayment) {
            is SubscriptionsPaymentRetry.Success -> {
                // loading is left true here and is reset only after loadReceipt finishes, so the
                // buttons stay disabled between the retry and the receipt.
                trackPaymentComplete()
                loadReceipt()
            }
            is SubscriptionsPaymentRetry.Error -> {
                val error = retryPayment.throwable
                // For a high-risk backend error, the only step is clearing dialogEvent: no retry
                // error is published and loading is left as it is. dismissLoading can reset it.
                if (error is AzureBackendException && error.isHighRiskAction()) {
                    dialogEvent.clear()
                } else {
                    retryErrorEvent.setValueOrClear(error)
                    loading.value = false
                }
            }
        }
    }

    private fun onReceiptReceived(receipt: SubscriptionsReceipt) {
        // Receipt results other than Success and GenericError are ignored, so confirmed stays
        // false for them.
        when (receipt) {
            is SubscriptionsReceipt.Success -> {
                // The EventBus confirm event is posted before confirmed and receiptSuccess change.
                EventBus.getDefault().post(ConfirmEvent(null, ConfirmAction.CONFIRMED))
                confirmed.value = true
                receiptSuccess.value = receipt
            }
            is SubscriptionsReceipt.Error.GenericError -> {
                confirmed.value = true
                receiptErrorEvent.setValueOrClear(receipt.throwable)
            }
            else -> Unit
        }
    }

    /**
     * doFinally resets loading after either completion or error. A Success result fills
     * recurringPaymentSuccess, which drives both button rules and the tracking flow.
     */
    private fun loadPaymentDetails() {
        loading.value = true
        disposables.add(
            loadDetailsUseCase.execute(paymentId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    loading.value = false
                }
                .subscribeBy(
                    onError = {
                        errorEvent.setValue(it)
                        Timber.d(it)
                    },
                    onNext = { result ->
                        when (result) {
                            is SubscriptionsLoadRecurringPaymentDetailsResult.Success -> {
                                recurringPaymentSuccess.value = result.data
                            }
                            is SubscriptionsLoadRecurringPaymentDetailsResult.Error -> {
                                loadDetailsErrorEvent.setValue(result)
                            }
                        }
                    }
                )
        )
    }

    private fun loadReceipt() {
        viewModelScope.launch {
            val receipt = subscriptionsRepository.getReceipt(paymentId)
            onReceiptReceived(receipt)
            // loading is reset whatever type of receipt came back.
            loading.value = false
        }
    }

    private fun updateConfirmButton() {
        // Example: details are loaded, confirmed is false, loading is false and no source is
        // chosen, so the result is false. Choosing a source then re-runs this rule and gives true.
        canConfirm.value = recurringPaymentSuccess.value != null
                && confirmed.value == false
                && loading.value == false
                && paymentSource.value != null
    }

    private fun updateRejectButton() {
        canReject.value = recurringPaymentSuccess.value != null
                && confirmed.value == false
                && loading.value == false
    }

    private fun trackPaymentComplete() {
        val payload = createTrackingPayload()
        if (payload != null) {
            tracker.track(SubscriptionAction.PaymentAction.PaymentBackAction(payload))
        } else {
            Timber.w("Subscriptions Retry complete payment was tracked before payment details were ready")
        }
    }

    private fun trackPaymentConfirm() {
        val payload = createTrackingPayload()
        if (payload != null) {
            tracker.track(SubscriptionAction.PaymentAction.PaymentNextAction(payload))
        } else {
            Timber.w("Subscriptions Retry confirm payment was tracked before payment details were ready")
        }
    }

    private fun trackReceiveAmount() {
        val payload = createTrackingPayload()
        if (payload != null) {
            tracker.track(SubscriptionAction.PaymentAction.PaymentOpenAction(payload))
        } else {
            Timber.w("Subscriptions Retry receive amount was tracked before payment details were ready")
        }
    }

    fun publishAgreementId() {
        // The !! throws if this is called before the details have loaded.
        agreementIdEvent.setValueOrClear(recurringPaymentSuccess.value!!.agreementId)
    }

    fun onPaymentConfirmed() {
        // The confirm action is tracked before the retry starts, whatever the retry's outcome.
        trackPaymentConfirm()
        viewModelScope.launch {
            loading.value = true
            // With no payment source chosen, an empty id is sent, and the type comes from
            // describeType on the null source.
            val retry = subscriptionsRepository.retryPayment(
                paymentId = paymentId,
                paymentSourceId = paymentSource.value?.id ?: "",
                paymentSourceType = paymentSource.value.describeType()
            )
            handleRetry(retry)
        }
    }

    fun dismissLoading() {
        loading.value = false
    }

    fun onPaymentRejected() {
        // doFinally resets loading after the reject call ends or fails.
        loading.value = true
        disposables.add(
            rejectPaymentUseCase.execute(paymentId)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {
                    loading.value = false
                }
                .subscribeBy(
                    onError = { error ->
                        errorEvent.setValue(error)
                        Timber.d(error)
                    },
                    onNext = { result ->
                        when (result) {
                            is GetSubscriptionsUseCase.SubscriptionsResult.Empty -> {
                                // Order on a successful reject: the REJECTED confirm event is
                                // posted, the exit is tracked as a user rejection, navigation
                                // fires, and then the rejected event carrying paymentId is posted.
                                EventBus.getDefault().post(ConfirmEvent(null, ConfirmAction.REJECTED))
                                exitPayment(PaymentFailureReason.UserReject)
                                navigateEvent.setValueOrClear()
                                EventBus.getDefault().post(SubscriptionsPaymentRejectedEvent(paymentId))
                            }
                            is GetSubscriptionsUseCase.SubscriptionsResult.Error -> {
                                // A backend rejection error goes to rejectResultEvent, while a
                                // thrown error goes to errorEvent.
                                rejectResultEvent.setValue(result)
                            }

                        }
                    }
                )
        )
    }

    /**
     * Public, so the screen can also report exits for reasons other than a user rejection. Nothing
     * is tracked if the details never loaded.
     */
    fun exitPayment(exitReason: PaymentFailureReason) {
        val payload = createTrackingPayload()
        if (payload != null) {
            tracker.track(
                SubscriptionAction.PaymentAction.PaymentExitAction(
                    payload,
                    exitReason
                )
            )
        } else {
            Timber.w("Subscriptions Retry exit payment was tracked before payment details were ready")
        }
    }
}
