/*
 * Drives the screen that accepts or declines a payment request: the chosen payment source is held
 * in LiveData, the service calls are observed on the main thread, and results go out through
 * LiveData and single events. A successful accept tracks completion, posts a CONFIRMED
 * ConfirmEvent on the EventBus and publishes a receipt state, while a decline posts REJECTED.
 * Failures become RequestConfirmResult values on errorEvent. setPaymentSource must run before
 * acceptRequest, or accept reports a GenericError without calling the service.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm

import app.mvi.TrackingManager
import androidx.lifecycle.MutableLiveData
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import de.greenrobot.event.EventBus
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskError
import dk.lorbelio.p2p.service.backend.DbBackendException
import dk.lorbelio.p2p.service.model.HandleRequest
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import dk.lorbelio.p2p.ui.RaiseLimitPresenter
import events.ConfirmAction
import events.ConfirmEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import app.action.BackendSystem
import app.action.RequestPaymentAction as PaymentEvent

class RequestConfirmViewModel(
    private val model: PaymentRequestService,
    val request: PaymentWithDetails,
    val tracker: TrackingManager
) : BaseViewModel() {

    /**
     * Set only through setPaymentSource; acceptRequest requires it, while declineRequest sends a
     * checksum only when it holds a Card.
     */
    val paymentSource = MutableLiveData<PaymentSource>()
    val loading = MutableLiveData<Boolean>()
    val resultState = MutableLiveData<P2pReceiptMainframe>()
    val errorEvent = SingleLiveEvent<RequestConfirmResult>()
    val closeEvent = SingleLiveEvent<Unit?>()

    init {
        loading.value = false
    }

    fun acceptRequest() {
        // The confirm attempt is tracked before the null check, so it is recorded even when no
        // source is set.
        tracker.track(PaymentEvent.ConfirmPayment(paymentSource.value.toPaymentSourceType()))

        paymentSource.value?.also {
            loading.value = true
            disposables += model.acceptPayment(request, (it as PaymentSource.Card).checksum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    handleError(it)
                    Timber.d(it)
                }, onNext = {
                    tracker.track(
                        PaymentEvent.CompletePayment(
                            paymentSource.value.toPaymentSourceType(),
                            BackendSystem.Mainframe
                        )
                    )

                    EventBus.getDefault().post(ConfirmEvent(request, ConfirmAction.CONFIRMED))
                    publishResult(it.data)
                    loading.value = false
                })
        } ?: kotlin.run { errorEvent.value = RequestConfirmResult.GenericError(IllegalArgumentException("Payment card is null!")) }
    }

    fun declineRequest() {
        loading.value = true
        // A non-card or missing source gives a null checksum, which is still passed to
        // rejectPayment.
        val checksum = (paymentSource.value as? PaymentSource.Card)?.checksum
        disposables += model.rejectPayment(request, checksum)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                loading.value = false
                errorEvent.value = RequestConfirmResult.GenericError(it)
                Timber.d(it)
            }, onNext = {
                EventBus.getDefault().post(ConfirmEvent(request, ConfirmAction.REJECTED))
                loading.value = false
                closeEvent.clear()
            })
    }

    fun onReauthorizationCancelled() {
        loading.value = false
    }

    private fun handleError(error: Throwable) {
        // Loading stays on only for a high-risk backend error, which reports Completed; every
        // other error turns loading off.
        loading.value = error.isNetworkError()
        when {
            error.isNetworkError() -> errorEvent.value = RequestConfirmResult.Completed
            // Card errors arrive as the DbBackendException itself (EmitterCallback emits the
            // result's exception). Code 17 maps to Expired, and any other card code maps to Invalid.
            error is DbBackendException && RaiseLimitPresenter.isCardException(error) -> with(error) {
                errorEvent.value = when (code) {
                    17 -> RequestConfirmResult.BackendError.Expired(error)
                    else -> RequestConfirmResult.BackendError.Invalid(error)
                }
            }
            // Reached only when the error is neither high-risk nor a card exception; here code 2
            // or 3 reports Idle and anything else falls to GenericError.
            error is DbBackendException && (error.code == 2 || error.code == 3) -> errorEvent.value =
                RequestConfirmResult.Idle
            else -> errorEvent.value = RequestConfirmResult.GenericError(error)
        }
    }

    /**
     * Only a DbBackendException can count as a network error; any other throwable never does.
     */
    private fun Throwable.isNetworkError() = this is DbBackendException && isHighRiskError()

    /**
     * Pairs the service response with the original request so the receipt state carries both.
     */
    private fun publishResult(result: HandleRequest) {
        resultState.value = P2pReceiptMainframe(result, request)
    }

    fun hideLoading() {
        loading.value = false
    }

    fun setPaymentSource(paymentSource: PaymentSource) {
        this.paymentSource.value = paymentSource
    }

    companion object {
        const val MAX_RETRIES = 8
    }
}
