/*
 * Drives one screen that confirms or rejects a payment request identified by a key and a type. On
 * creation it loads the request through the repository unless a PaymentWithDetails was already
 * supplied, and publishes either the payment or a ReceiptResult. The canConfirm flag is derived
 * from the payment together with the chosen PaymentSource. A successful confirm posts a
 * ConfirmEvent, loads receipt details into receiptData and then runs a short countdown that ends
 * by clearing onFinishFlow. Every subscription observes on the main thread, is held in
 * disposables, and toggles loading around its request.
 */
package dk.lorbelio.p2p.feature.money.send.weshare

import app.action.PaymentAction
import app.mvi.TrackingManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.livedata.zipLatest
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.feature.repository.requestconfirm.RequestConfirmRepository
import dk.lorbelio.p2p.feature.repository.requestconfirm.RequestConfirmResult
import dk.lorbelio.p2p.feature.repository.requestconfirm.RequestConfirmResult.PaymentResult
import dk.lorbelio.p2p.feature.repository.requestconfirm.RequestConfirmResult.ReceiptResult
import dk.lorbelio.p2p.feature.weshare.WeShareReceiptData
import dk.lorbelio.p2p.helper.RegionConfig as CountryHelper
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.model.Payment
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import events.ConfirmAction
import events.ConfirmEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.concurrent.TimeUnit

class WeSharePaymentViewModel(
    val paymentWithDetails: MutableLiveData<PaymentWithDetails>,
    private val payKey: String?,
    private val payType: String?,
    private val moneyService: PosPaymentService,
    private val requestConfirmRepository: RequestConfirmRepository,
    private val tracker: TrackingManager
) : BaseViewModel() {

    val loading = MutableLiveData<Boolean>().withValue(false)
    val detailsLoaded = MutableLiveData<Boolean>().withValue(false)

    /**
     * Seconds left before the flow closes; startCloseCountDown decrements it and stops at zero.
     */
    private val timeUntilClose = NonNullLiveData(3)
    val paymentSourceText = NonNullLiveData("")

    val paymentSource = MutableLiveData<PaymentSource>()
    val selectedChecksum = MutableLiveData<String>()

    /**
     * Set when the request is not found; cleared once a payment source is picked.
     */
    val notFound = NonNullLiveData(false)
    val receiptData = MutableLiveData<WeShareReceiptData>()

    /**
     * Read by reject() when it builds the REJECTED ConfirmEvent.
     */
    val paymentToConfirm = SingleLiveEvent<Payment>()
    val receiptResults = SingleLiveEvent<ReceiptResult>()
    val confirmEnabled = NonNullLiveData(false)
    val completed = SingleLiveEvent<Unit?>()
    val onFinishFlow = SingleLiveEvent<Unit?>()

    /**
     * Confirming is only possible when a [PaymentWithDetails] is present and the selected
     * [PaymentSource] is usable.
     */
    val canConfirm: LiveData<Boolean> = zipLatest(paymentWithDetails, paymentSource).map { pair ->
        val source = pair.second
        // A card must not be marked unusable, while a sending account must be enabled for payment.
        val paymentSourceIsUsable = when (source) {
            is PaymentSource.Card -> !source.isUnusable
            is PaymentSource.SendingAccount -> source.isEnabledForPayment
            // No source picked yet means confirming stays off.
            null -> false
        }
        paymentSourceIsUsable && pair.first != null
    }

    /**
     * A caller that already holds the payment skips the network load.
     */
    init {
        if (paymentWithDetails.value == null) {
            fetchRequestConfirm()
        }
    }

    /**
     * Loads the finished payment after a successful confirm and turns it into receiptData before
     * starting the close countdown. The constructor key and type take priority, and the payment's
     * own fields are the fallback: with payKey null and a payment whose key is "k1", "k1" is sent.
     */
    private fun fetchDetails() {
        val currencyCode = CountryHelper.getInstance().sgCurrencyCode
        val key = payKey ?: paymentWithDetails.value?.key
        val type = payType ?: paymentWithDetails.value?.type
        val details = moneyService.getDetails(currencyCode, key, type)

        // Set before subscribing and cleared in doFinally, so the flag drops on success, error or
        // disposal alike.
        loading.value = true
        disposables.add(
            details
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribeBy(
                    onNext = {
                        with(it.data.payment) {
                            // The receipt built here always reports isFailed and isRounded as
                            // false.
                            receiptData.value =
                                WeShareReceiptData(
                                    status = status,
                                    amount = amount,
                                    payName = payName,
                                    message = message,
                                    date = date,
                                    isFailed = false,
                                    isRounded = false,
                                    debAccountTp = debAccountTp,
                                    debAccount = debAccount,
                                    maskedCardNo = maskedCardNo,
                                    cardType = cardType,
                                    id = id
                                )
                        }
                        startCloseCountDown()
                        detailsLoaded.value = true
                    },
                    onError = {
                        receiptResults.value = ReceiptResult.ReceiptError(it)
                        Timber.d(it)
                    }
                )
        )
    }

    /**
     * Initial load, also rerun by retry(). A success fills paymentWithDetails, which in turn feeds
     * canConfirm. A ReceiptResult is passed straight to the screen, and any other result is
     * ignored.
     */
    private fun fetchRequestConfirm() {
        loading.value = true
        val key = payKey
        val type = payType

        // A missing or empty key or type stops the load before any request is made, and loading is
        // reset here because no doFinally will run.
        if (key.isNullOrEmpty() || type.isNullOrEmpty()) {
            receiptResults.value = ReceiptResult.GenericError(Throwable("Invalid data passed from WeShare app"))
            loading.value = false
            return
        }
        disposables.add(
            requestConfirmRepository.getRequestConfirm(key, type)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribeBy(
                    onNext = {
                        when (it) {
                            is PaymentResult.Success -> {
                                // Confirming stays off after a fresh load until something else
                                // enables it.
                                paymentWithDetails.value = it.paymentWithDetails
                                confirmEnabled.value = false
                            }
                            is ReceiptResult -> receiptResults.value = it
                            else -> Unit
                        }
                    },
                    onError = {
                        receiptResults.value = ReceiptResult.GenericError(it)
                        Timber.d(it)
                    }
                )
        )
    }

    /**
     * The check in takeWhile runs on each tick before the decrement. Starting from 3, ticks one to
     * three lower the value to 0, and the fourth tick sees 0 and completes the stream, so
     * onFinishFlow is cleared after about four seconds. Nothing resets timeUntilClose, so a later
     * call completes on its first tick.
     */
    private fun startCloseCountDown() {
        disposables.add(
            Observable.interval(1, TimeUnit.SECONDS)
                .takeWhile { timeUntilClose.value > 0 }
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { onFinishFlow.clear() }
                .subscribeBy(
                    onNext = {
                        timeUntilClose.value--
                    },
                    onError = {
                        Timber.d(it)
                    }
                )
        )
    }

    /**
     * Needs paymentWithDetails to be set and the selected source to be a Card, whose checksum is
     * sent with the rejection. On success it posts a REJECTED ConfirmEvent for paymentToConfirm
     * and clears completed.
     */
    fun reject() {
        loading.value = true
        disposables.add(
            requestConfirmRepository.rejectPayment(paymentWithDetails.value!!, (paymentSource.value!! as PaymentSource.Card).checksum)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { loading.value = false }
                .subscribeBy(
                    onNext = {
                        when (it) {
                            is RequestConfirmResult.RejectResult.Success -> {
                                val payment = paymentToConfirm.value!!

                                EventBus.getDefault().post(ConfirmEvent(payment, ConfirmAction.REJECTED))
                                completed.clear()
                            }
                            is ReceiptResult -> receiptResults.value = it
                            else -> Unit
                        }
                    },
                    onError = {
                        receiptResults.value = ReceiptResult.GenericError(it)
                        Timber.d(it)
                    }
                )
        )
    }

    /**
     * Requires a payment and a Card source, as reject() does. The confirm attempt is tracked
     * before the request is sent.
     */
    fun confirm() {
        tracker.track(PaymentAction.ConfirmPayment(paymentSource.value.toPaymentSourceType()))
        loading.value = true
        // doFinally leaves loading alone on purpose. After a success, fetchDetails keeps the flag
        // on until the receipt has loaded.
        disposables.add(
            requestConfirmRepository.confirmPayment(paymentWithDetails.value!!, (paymentSource.value!! as PaymentSource.Card).checksum)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally {}
                .subscribeBy(
                    onNext = {
                        when (it) {
                            is RequestConfirmResult.ConfirmResult.Success -> {
                                // The CONFIRMED event and the completion tracking happen before
                                // the receipt details are requested.
                                EventBus.getDefault().post(ConfirmEvent(paymentWithDetails.value, ConfirmAction.CONFIRMED))
                                tracker.track(PaymentAction.CompletePayment(paymentSource.value.toPaymentSourceType()))
                                fetchDetails()
                            }
                            is ReceiptResult -> {
                                receiptResults.value = it
                                // For an expired request the spinner stays on, and hideLoading()
                                // can clear it later.
                                if (it !is ReceiptResult.Expired) {
                                    loading.value = false
                                }
                            }
                            else -> Unit
                        }
                    },
                    onError = {
                        receiptResults.value = ReceiptResult.GenericError(it)
                        loading.value = false
                        Timber.d(it)
                    }
                )
        )
    }

    /**
     * Repeats the initial load, including the key and type check.
     */
    fun retry() {
        fetchRequestConfirm()
    }

    fun hideLoading() {
        loading.value = false
    }

    /**
     * Lets the screen drop the not-found state once a payment source has been picked.
     */
    fun clearNotFound() {
        notFound.value = false
    }
}
