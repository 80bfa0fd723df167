/*
 * Backs a merchant payment confirmation screen. It loads confirmation details for the payment id
 * from saved state and derives several states from them: loaded, can-confirm, merchant logo, and
 * high-risk reauthorization. A successful load is tracked. One-shot errors and reservation
 * outcomes reach the UI through buffered channels exposed as flows. The caller must assign
 * paymentSource before onConfirm; without it, onConfirm only emits a PaymentSourceNotProvided
 * error. Each reservation result is also stored in reauthorizationChannel, which decides
 * highRiskRequired.
 */
package dk.lorbelio.p2p.feature.merchant.payment.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.action.MerchantPaymentAction as PaymentAction
import app.action.PaymentFailureReason
import app.mvi.TrackingManager
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.merchant.payment.repository.MerchantPaymentRepository
import dk.lorbelio.p2p.feature.merchant.payment.repository.model.MerchantPaymentConfirmationDetails
import dk.lorbelio.p2p.feature.merchant.payment.repository.model.MerchantPaymentConfirmationDetailsError
import dk.lorbelio.p2p.feature.merchant.payment.repository.model.MerchantPaymentReservationError
import dk.lorbelio.p2p.feature.repository.Result
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.ui.utils.bitmaps.BitmapFlowSource
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class MerchantPaymentViewModel internal constructor(
    handle: SavedStateHandle,
    imageBitmapLoader: BitmapFlowSource,
    private val repository: MerchantPaymentRepository,
    private val tracker: TrackingManager
) : ViewModel() {

    /**
     * The non-null assertion makes construction throw if the navigation argument is missing, so
     * every later use can rely on a non-null id.
     */
    private val paymentId: String = handle.get<String>(ARG_PAYMENT_ID)!!

    /**
     * Buffered channels keep events sent before the UI starts collecting. Because they are read
     * through receiveAsFlow, each event goes to a single collector only.
     */
    private val detailsErrorChannel =
        Channel<MerchantPaymentConfirmationDetailsError>(Channel.BUFFERED)
    private val reservationSuccessChannel = Channel<Unit>(Channel.BUFFERED)
    private val reservationErrorChannel =
        Channel<MerchantPaymentReservationError>(Channel.BUFFERED)
    private val paymentSourceFlow = MutableStateFlow<PaymentSource?>(null)
    /**
     * The setter mirrors every assignment into paymentSourceFlow, so canConfirm recomputes
     * whenever a source is set or cleared.
     */
    internal var paymentSource: PaymentSource? = null
        set(value) {
            field = value
            paymentSourceFlow.value = value
        }
    /**
     * Holds the latest reservation result. Starting at Loading keeps highRiskRequired
     * false until a reservation runs.
     */
    private val reauthorizationChannel = MutableStateFlow<Result<Unit, MerchantPaymentReservationError>>(Result.Loading())

    val detailsErrorFlow = detailsErrorChannel.receiveAsFlow()
    val reservationSuccessFlow = reservationSuccessChannel.receiveAsFlow()
    val reservationErrorFlow = reservationErrorChannel.receiveAsFlow()

    /**
     * With SharingStarted.Lazily, the repository flow starts on the first subscriber and then
     * stays active for the lifetime of viewModelScope. The onEach side effects therefore run once
     * per upstream emission, however many collectors there are, so tracking fires on each Success
     * and each Error is sent once.
     */
    val detailsState = repository.getConfirmationDetails(paymentId)
        .onEach {
            when (it) {
                is Result.Success -> trackConfirmation(it.result)
                is Result.Error -> detailsErrorChannel.send(it.error)
                else -> {
                }
            }
        }
        .stateIn(viewModelScope, SharingStarted.Lazily, Result.Loading())

    /**
     * This follows detailsState. It becomes true once the confirmation details load
     * successfully.
     */
    val detailsLoaded = detailsState.map { it is Result.Success }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * This value is recomputed when detailsState emits or paymentSource is assigned.
     */
    val canConfirm = combine(detailsState, paymentSourceFlow) { details, source ->
        details is Result.Success && source != null
    }
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * flows/states for high risk action
     */
    val highRiskRequired = reauthorizationChannel.map {
        // The result is true for Idle, or for an Error carrying HighRiskActionError. For example,
        // the initial Loading gives false. A reservation ending in Error(HighRiskActionError)
        // gives true. onReauthorizationCanceled then emits Loading, which gives false again.
        it is Result.Idle ||
                (it as? Result.Error<*, MerchantPaymentReservationError>)?.error is MerchantPaymentReservationError.HighRiskActionError
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * flatMapLatest cancels any earlier logo load when a newer Success arrives. A null logoUrl is
     * passed on as an empty string.
     */
    val logoState = detailsState.filterIsInstance<Result.Success<MerchantPaymentConfirmationDetails, *>>()
        .flatMapLatest {
            imageBitmapLoader.getFlow(
                it.result.logoUrl ?: "",
                R.drawable.ic_merchant_logo_placeholder_with_border,
                R.drawable.ic_merchant_logo_placeholder_with_border
            )
        }

    /**
     * Converts the details into the tracking payload. The amount becomes a Double here.
     */
    private fun toReceipt(details: MerchantPaymentConfirmationDetails) =
        PaymentAction.PaymentDetails(
            paymentId = details.paymentId,
            paymentPointName = details.paymentPointName,
            isPartialCapture = details.isPartialCapture,
            paymentAmount = details.amount.toDouble(),
            merchantId = details.merchantId,
            paymentPointId = details.paymentPointId
        )

    private fun trackConfirmation(details: MerchantPaymentConfirmationDetails) {
        tracker.track(PaymentAction.ReceiveAmount(toReceipt(details)))
    }

    fun onConfirm() {
        viewModelScope.launch {
            // Reaching this branch means the UI allowed confirming before any source was assigned.
            val paymentSourceId = paymentSource?.id ?: kotlin.run {
                /**
                 * Confirming is only enabled once a payment source is set.
                 * If we still get here without one, a PaymentSourceNotProvided error is sent to be displayed in the UI
                 */
                Timber.d(IllegalStateException("PaymentSourceId cannot be null after swipe!"))

                reservationErrorChannel.send(MerchantPaymentReservationError.PaymentSourceNotProvided)
                return@launch
            }

            // Each onConfirm call launches its own collection, so repeated calls reserve in
            // parallel. Success and Error results trigger one-shot events first. Every result,
            // Loading included, is then stored for highRiskRequired.
            repository.reserveMerchantPayment(paymentId, paymentSourceId)
                .onEach {
                    when (it) {
                        is Result.Success -> reservationSuccessChannel.send(Unit)
                        is Result.Error -> reservationErrorChannel.send(it.error)
                        else -> {
                            //do nothing
                        }
                    }
                }
                .collect { reauthorizationChannel.emit(it) }
        }
    }

    fun onExit() {
        // If the details have not loaded successfully yet, the exit is tracked with a null
        // receipt.
        val details = (detailsState.value as? Result.Success)?.result
        val receipt = details?.let(::toReceipt)

        tracker.track(PaymentAction.ExitConfirmPayment(receipt, PaymentFailureReason.ExitFlow))
    }

    fun onReauthorizationCanceled() {
        viewModelScope.launch {
            // Resetting to Loading turns highRiskRequired back to false after the user dismisses
            // reauthorization.
            reauthorizationChannel.emit(Result.Loading())
        }
    }

    companion object {
        private const val ARG_PAYMENT_ID = "ARG_PAYMENT_ID"
    }

}
