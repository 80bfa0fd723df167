/*
 * Backs the confirm screen for a payment that another app starts through an app switch, and
 * exposes its progress as LiveData. A call to confirm tracks the tap and then calls sendMoney,
 * unless the callback reports that a payment is already active. sendMoney sends the request
 * through PosPaymentService only when paymentSource holds a card. A successful response is passed
 * to confirmCallback and sets completed. A failure goes through handleError, which either sets a
 * SendMoneyState or reports an error or progress code to the callback. paymentSource must be set
 * before confirm, or the flow stops at NonCardSource.
 */
package dk.lorbelio.p2p.feature.appswitch

import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.base.livedata.NonNullLiveData
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskError
import dk.lorbelio.p2p.service.MoneyService
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.SendMoneyAppSwitch
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import dk.lorbelio.p2p.ui.appswitch.PaymentCallback
import dk.lorbelio.p2p.ui.appswitch.model.PaymentAppSwitch
import app.action.PaymentEffect
import app.features.FeatureFlags
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.mvi.TrackingManager

/**
 * validationResult supplies the result reported by onAppSwitchReturn, and paymentAppSwitch
 * supplies every request field that sendMoney sends.
 */
class SendMoneyViewModel(
    val canSend: Boolean,
    val validationResult: SendMoneyAppSwitch,
    val paymentAppSwitch: PaymentAppSwitch,
    private val features: FeatureFlags,
    private val confirmCallback: PaymentCallback,
    private val tracker: TrackingManager
) : BaseViewModel() {
    /**
     * The screen outcomes pushed through state: GenericError and Limit carry the failure that
     * caused them, and the other cases are bare signals.
     */
    sealed class SendMoneyState {
        object Retry : SendMoneyState()
        object Unavailable : SendMoneyState()
        object NonCardSource : SendMoneyState()
        object Closed : SendMoneyState()
        data class GenericError(val throwable: Throwable) : SendMoneyState()
        data class Limit(private val throwable: Throwable) : SendMoneyState()
    }

    val state = SingleLiveEvent<SendMoneyState>()
    /**
     * Starts as true, so progress shows until a response arrives, dismissLoading is called or
     * onAppSwitchReturn clears it.
     */
    val loading = NonNullLiveData(true)
    val pendingConfirm = NonNullLiveData(false)
    val completed = NonNullLiveData(false)
    val paymentSource = MutableLiveData<PaymentSource>()
    val paymentSourceId = MutableLiveData<String>()
    val events = SingleLiveEvent<Unit?>()
    val message = NonNullLiveData("")

    /**
     * True only when captureType is exactly "P"; any other value gives false.
     */
    val isPreAuthorization: Boolean
        get() {
            return paymentAppSwitch.captureType == "P"
        }

    /**
     * Backend exception branches are tested in order, so a high-risk error wins over the silent,
     * limit and code checks even when several of them match.
     */
    private fun handleError(throwable: Throwable) {
        when (throwable) {
            is DbBackendException -> when {
                // sendMoney's onError has already set loading to false, and this branch sets it
                // back to true while Unavailable is shown.
                throwable.isHighRiskError() -> {
                    loading.value = true
                    state.value = SendMoneyState.Unavailable
                }
                // Silent failures change no screen state and only report a progress code with the
                // timeout message.
                throwable.isSilent -> {
                    confirmCallback.onPaymentProgress(
                        6,
                        R.string.app_switch_error_code_timeout
                    )
                }
                // Cards limit exceeded
                throwable.reason == "04" && listOf(4, 5, 6).contains(throwable.code) -> {
                    // Both conditions must hold: reason "04" with code 5 lands here, while reason
                    // "04" with code 7 falls through to the code checks below.
                    state.value = SendMoneyState.Limit(throwable)
                }
                // The error body carries a payment result that is still reported back
                throwable.code == 52 -> {
                    // The exception's json is parsed as a SendMoneyAppSwitch, and its signature,
                    // id and amount are forwarded exactly as a normal success would be.
                    SendMoneyAppSwitch.fromJSON(throwable.json).also {
                        confirmCallback.onPaymentResult(
                            it.signature,
                            it.id,
                            it.amountWithDrawnFromCard
                        )
                    }
                    loading.value = false
                    completed.value = true
                }
                // Codes 54 and 71 go only to the callback with the exception message, so loading
                // stays false and state is left unchanged.
                throwable.code == 54 ->
                    confirmCallback.onPaymentError(
                        11,
                        throwable.localizedMessage
                    )
                throwable.code == 71 ->
                    confirmCallback.onPaymentError(
                        12,
                        throwable.localizedMessage
                    )
                else -> {
                    // When RaiseLimitPresenter recognises the card error, its callback picks Retry
                    // or Closed, and GenericError is shown only when it returns false.
                    if (!RaiseLimitPresenter.handleCardError(throwable, object : RaiseLimitPresenter.CardErrorCallback {
                        override fun onLimitReached() {
                            state.value = SendMoneyState.Retry
                        }

                        override fun onDefault() {
                            state.value = SendMoneyState.Closed
                        }
                    })) {
                        state.value = SendMoneyState.GenericError(throwable)
                    }
                }
            }
            else -> {
                state.value = SendMoneyState.GenericError(throwable)
            }
        }
    }

    /**
     * A source that is null or not a card produces NonCardSource and sends no request.
     */
    private fun sendMoney() {
        if (paymentSource.value is PaymentSource.Card) {
            loading.value = true
            // Results are observed on the main thread so the LiveData values can be set directly,
            // and each result is tracked and then reported to confirmCallback before completed is
            // set.
            val disposable = PosPaymentService.getInstance().getSendMoneyAppSwitch(
                paymentAppSwitch.alias,
                paymentAppSwitch.aliasType,
                paymentAppSwitch.price,
                paymentAppSwitch.comment.orEmpty(),
                paymentAppSwitch.orderId,
                paymentAppSwitch.signatureVersion,
                paymentAppSwitch.sdkVersion,
                paymentAppSwitch.captureType,
                paymentAppSwitch.bulkRef,
                MoneyService.SendMoneyType.PAYMENT,
                (paymentSource.value as PaymentSource.Card).checksum,
                paymentAppSwitch.serverCallbackUrl
            )
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(NoOpAction())
                .subscribeBy(
                    onError = { error ->
                        loading.value = false
                        completed.value = false
                        handleError(error)
                        Timber.d(error)
                    },
                    onNext = { result ->
                        tracker.track(PaymentEffect.CompletePaymentEffect(paymentSource.value.toPaymentSourceType()))
                        confirmCallback.onPaymentResult(
                            result.data.signature,
                            result.data.id,
                            result.data.amountWithDrawnFromCard
                        )
                        completed.value = true
                        loading.value = false
                    })
            // The subscription is kept in the disposables collection held by BaseViewModel.
            disposables.add(disposable)
        } else {
            state.value = SendMoneyState.NonCardSource
        }
    }

    /**
     * The confirmation is tracked even when nothing is sent, so a second confirm during an active
     * payment is counted but starts no request.
     */
    fun confirm() {
        tracker.track(PaymentEffect.ConfirmPaymentEffect(paymentSource.value.toPaymentSourceType()))
        when {
            confirmCallback.isPaymentActive() -> Unit
            else -> sendMoney()
        }
    }

    fun showLimitsError() {
        confirmCallback.onPaymentProgress(
            7,
            R.string.app_switch_error_code_limits
        )
    }

    fun notifyEvent() {
        events.clear()
    }

    fun dismissLoading() {
        loading.value = false
    }

    /**
     * Reports the values from validationResult rather than a new server response, and makes no
     * network call.
     */
    fun onAppSwitchReturn() {
        loading.value = false
        confirmCallback.onPaymentResult(
            validationResult.signature,
            validationResult.id,
            validationResult.amountWithDrawnFromCard
        )
        completed.value = true
    }
}
