/*
 * Drives a screen that loads one subscription one-off payment, lets the user confirm it, and
 * publishes each outcome through LiveData fields. Construction starts an Rx load of the payment
 * details into oneOffPaymentSuccess or oneOffPaymentError. The view supplies paymentSource, and
 * onSliderConfirmed charges through the repository in a coroutine; processPaymentResult then sorts
 * the result, and in dual-device mode it also fetches a receipt. Every tracking call builds its
 * payload from the LiveData values current at that moment, so it reflects whatever has been loaded
 * and selected so far.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.DeviceMode
import app.action.MessageKind
import app.action.PaymentFailureReason
import app.action.SubscriptionAction.FlowAction.FlowBackAction
import app.action.SubscriptionAction.FlowAction.CommonData as FlowCommonData
import app.action.SubscriptionAction.FlowAction.FlowExitAction
import app.action.SubscriptionAction.FlowAction.FlowNextAction
import app.action.SubscriptionAction.FlowAction.FlowOpenAction
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.domain.subscriptions.LoadOneOffPaymentDetailsUseCase
import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadOneOffPaymentDetailsParams
import dk.lorbelio.p2p.domain.subscriptions.model.SubscriptionsLoadOneOffPaymentDetailsResult
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.describeType
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.feature.repository.subscriptions.SubscriptionsRepository
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPayment
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsOneOffPaymentResult
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsReceipt
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.launch
import timber.log.Timber

class SubscriptionsOneOffPaymentViewModel(
    private val tracker: TrackingManager,
    private val loadDataUseCase: LoadOneOffPaymentDetailsUseCase,
    isDualDevice: Boolean,
    private val agreementId: String,
    private val paymentId: String,
    private val usePushNotification: Boolean
) : BaseViewModel() {

    /**
     * Must be assigned before onSliderConfirmed runs, because reading a lateinit property that was
     * never set throws.
     */
    lateinit var subscriptionsRepository: SubscriptionsRepository
    /**
     * Guards maybeTrackPaymentReady so FlowOpenAction is sent at most once per view model.
     */
    private var analyticsSent = false

    val errors = SingleLiveEvent<Throwable>()
    val oneOffPaymentSuccess = MutableLiveData<SubscriptionsOneOffPayment.Success>()
    val oneOffPaymentError = SingleLiveEvent<SubscriptionsOneOffPayment.Error>()

    val receiptSuccess = MutableLiveData<SubscriptionsReceipt.Success>()
    val paymentResultError = SingleLiveEvent<SubscriptionsOneOffPaymentResult.Error>()
    val receiptError = SingleLiveEvent<SubscriptionsReceipt.Error>()

    val paymentSource = MutableLiveData<PaymentSource?>()
    val loading = MutableLiveData<Boolean>()
    val paymentConfirmed = MutableLiveData<Boolean>()
    val completedEvent = SingleLiveEvent<Unit?>()
    /**
     * Seeded from the constructor; it chooses the DeviceMode in tracking and whether a receipt is
     * fetched after a successful payment.
     */
    val dualDevice = MutableLiveData<Boolean>().withValue(isDualDevice)

    init {
        loadPaymentDetails()
    }

    /**
     * Any field stays null until the details have loaded; the amount is converted to Double for
     * the tracking payload.
     */
    private fun buildPaymentDetails() : FlowCommonData{
        return FlowCommonData(
            merchantId = oneOffPaymentSuccess.value?.merchantId,
            merchantName = oneOffPaymentSuccess.value?.merchantName,
            paymentAmount = oneOffPaymentSuccess.value?.amount?.toDouble(),
            isWithInvoice = hasInvoice(),
            paymentSourceType = paymentSource.value.toPaymentSourceType(),
            flowType = resolveDeviceType(),
            flowStart = resolveRequestType(),
            agreementId = agreementId
        )
    }

    private fun loadReceiptData() {
        viewModelScope.launch {
            // loading is cleared only after the receipt is processed, so the spinner covers both
            // the payment call and the receipt call.
            processReceipt(subscriptionsRepository.getPaymentReceipt(paymentId))
            loading.value = false
        }
    }

    /**
     * For example, usePushNotification = true gives PushNotification and false gives
     * ActionRequest.
     */
    private fun resolveRequestType(): MessageKind = when(usePushNotification){
            true -> MessageKind.PushNotification
            else -> MessageKind.ActionRequest
        }

    private fun resolveDeviceType(): DeviceMode = if(dualDevice.value == true) DeviceMode.DualDevice else DeviceMode.SingleDevice


    private fun processPaymentResult(result: SubscriptionsOneOffPaymentResult) {
        when (result) {
            is SubscriptionsOneOffPaymentResult.Success -> {
                trackPaymentCompleted()
                paymentConfirmed.value = true
                completedEvent.clear()
                // On a dual device, loading stays true until loadReceiptData finishes; on a single
                // device it is cleared at once.
                if(dualDevice.value == true)
                    loadReceiptData() else loading.value = false
            }
            is SubscriptionsOneOffPaymentResult.Error.PaymentCancelled -> {
                paymentResultError.setValue(result)
                // Only a cancellation reports an exit, and paymentConfirmed is not set on this
                // path, so the guard in trackPaymentExited lets it through.
                trackPaymentExited(PaymentFailureReason.PaymentCancelled)
                loading.value = false
            }
            is SubscriptionsOneOffPaymentResult.Error.GenericError -> {
                paymentResultError.setValue(result)
                loading.value = false
            }
            is SubscriptionsOneOffPaymentResult.Error.LimitsError -> {
                paymentResultError.setValue(result)
                loading.value = false
            }
            is SubscriptionsOneOffPaymentResult.Error.ReauthorizationRequired -> {
                paymentResultError.setValue(result)
                // loading is left true here; hideLoading is the public way to clear it.
                loading.value = true
            }
        }
    }

    private fun processReceipt(result: SubscriptionsReceipt) {
        when (result) {
            is SubscriptionsReceipt.Success -> {
                receiptSuccess.setValue(result)
            }
            is SubscriptionsReceipt.Error -> {
                // This is reached only after a successful payment, so the payment is still marked
                // confirmed, which keeps trackPaymentExited silent afterwards.
                paymentConfirmed.value = true
                completedEvent.clear()
                receiptError.setValue(result)
            }
        }
    }

    /**
     * True only when both invoiceUrl and invoiceUrlType are non-empty; false while the details are
     * not yet loaded.
     */
    private fun hasInvoice(): Boolean =
        oneOffPaymentSuccess.value?.let { !it.invoiceUrl.isNullOrEmpty() && !it.invoiceUrlType.isNullOrEmpty() } ?: false

    private fun loadPaymentDetails() {
        loading.value = true
        val disposable = loadDataUseCase
            .execute(
                SubscriptionsLoadOneOffPaymentDetailsParams(agreementId, paymentId)
            )
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                loading.value = false
            }.subscribeBy(
                onError = {
                    errors.setValue(it)
                    Timber.d(it)
                },
                onNext = { result ->
                    when (result) {
                        is SubscriptionsLoadOneOffPaymentDetailsResult.Success -> {
                            oneOffPaymentSuccess.setValue(result.data)
                        }
                        is SubscriptionsLoadOneOffPaymentDetailsResult.Error -> {
                            oneOffPaymentError.setValue(result.data)
                        }
                    }
                }
            )
        disposables.add(disposable)
    }

    private fun trackPaymentInitiated(){
        val data = buildPaymentDetails()
        tracker.track(FlowNextAction(data))
    }

    private fun trackPaymentCompleted(){
        val data = buildPaymentDetails()
        tracker.track(FlowBackAction(data))
    }
    private fun trackPaymentReady(){
        val data = buildPaymentDetails()
        tracker.track(FlowOpenAction(data))
    }

    fun maybeTrackPaymentReady(){
        // Fires only once both inputs exist, whichever arrives last. For example, if the details
        // load first and a source is picked later, the call made after the pick is the one that
        // tracks.
        if(paymentSource.value != null && oneOffPaymentSuccess.value != null && !analyticsSent){
            trackPaymentReady()
            analyticsSent = true
        }
    }

    fun hideLoading(){
        loading.value = false
    }

    fun onSliderConfirmed() {
        // Tracked before the coroutine starts, so FlowNextAction carries the state as it was when
        // the slider was confirmed.
        trackPaymentInitiated()
        viewModelScope.launch {
            loading.value = true
            processPaymentResult(
                subscriptionsRepository.makeOneOffPayment(
                    paymentId = paymentId,
                    paymentSourceId = paymentSource.value?.id ?: "",
                    paymentSourceType = paymentSource.value.describeType()
                )
            )
        }
    }

    fun trackPaymentExited(exitReason: PaymentFailureReason){
        // Once a payment is confirmed, leaving the flow is no longer reported as an exit.
        if(paymentConfirmed.value == true) return
        tracker.track(FlowExitAction(buildPaymentDetails(), exitReason))
    }
}
