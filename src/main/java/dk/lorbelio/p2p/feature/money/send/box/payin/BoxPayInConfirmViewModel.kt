/*
 * Runs the confirm step of paying into a box. On creation it validates the payer through the
 * repository, then publishes the confirm data and box id and creates an order id. confirmPayment
 * sends a confirm request under that order id; on success it tracks completion, fetches the
 * receipt and marks the payment confirmed. Loading state, errors and results reach the UI through
 * LiveData fields. confirmPayment needs validation to have succeeded and a payment source to be
 * set, because it reads orderId, confirmPayInData, eTransactionId and paymentSource.value with
 * non-null assertions.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.action.PaymentFailureReason
import app.analytics.boxpayment.trackBoxPayInBasic
import app.analytics.boxpayment.trackBoxPayIn
import app.analytics.boxpayment.trackBoxPayInWithExit
import app.analytics.boxpayment.trackBoxPayInWithPaymentId
import app.mvi.TrackingManager
import com.galbeto.app.architecture.livedata.SingleLiveEvent
import dk.lorbelio.p2p.feature.base.livedata.withValue
import dk.lorbelio.p2p.feature.base.mvvm.BaseViewModel
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInData
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInRequest
import dk.lorbelio.p2p.feature.box.model.ReceiptData
import dk.lorbelio.p2p.feature.box.model.ValidatePayInMobilePayUserRequest
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.feature.money.send.box.payin.repository.BoxPayInValidation
import dk.lorbelio.p2p.feature.money.send.box.payin.repository.PayInMobilePayRepository
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.describeType
import dk.lorbelio.p2p.service.box.BoxErrorState
import dk.lorbelio.p2p.service.box.BoxFetchResult
import dk.lorbelio.p2p.service.box.BoxService
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import java.util.UUID
import kotlinx.coroutines.launch
import timber.log.Timber

class BoxPayInConfirmViewModel(
    private val boxService: BoxService,
    private val boxPayInRepository: PayInMobilePayRepository,
    private val validatePayInMobilePayUserRequest: ValidatePayInMobilePayUserRequest,
    private val tracker: TrackingManager,
    private val alias: Alias,
    val isPayInEnabled: Boolean,
    commentInitialValue: String,
    confirmDisabled: Boolean
) : BaseViewModel() {
    /**
     * Set only by generateOrderId, first after a successful validation; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var orderId: String
    val loading = MutableLiveData<Boolean>()
    val validationResult = SingleLiveEvent<BoxPayInValidation.Outcome>()
    val confirmError = SingleLiveEvent<BoxErrorState>()
    val receiptError = SingleLiveEvent<BoxFetchResult>()
    val paymentSource = MutableLiveData<PaymentSource?>()
    val confirmPayInData = MutableLiveData<ConfirmPayInData>()
    val receiptData = MutableLiveData<ReceiptData>()
    val paymentConfirmed = MutableLiveData<Boolean>()
    val comment = MutableLiveData(commentInitialValue)
    val confirmEnabled =
        MutableLiveData<Boolean>().withValue(value = !confirmDisabled)
    /**
     * Holds the box id returned by validation and is used as the target id of confirmPayIn.
     */
    val eTransactionId = MutableLiveData<String?>()

    /**
     * Replaced after the failures accepted by shouldRefreshOrderId, so the next confirm goes out
     * under a new order id; after any other failure a retry reuses the same id.
     */
    private fun generateOrderId() {
        orderId = UUID.randomUUID().toString()
    }

    /**
     * Any state not named in the list, including ReceiverAccountIsBlocked and
     * HighRiskActionAuthorizationError, keeps the current order id.
     */
    private fun shouldRefreshOrderId(status: BoxErrorState) =
        (status is BoxErrorState.SendersDailyLimitsExceeded ||
            status is BoxErrorState.SendersYearlyLimitsExceeded ||
            status is BoxErrorState.ReceiversYearlyLimitsExceeded ||
            status is BoxErrorState.ApiError ||
            status is BoxErrorState.CardNotFound ||
            status is BoxErrorState.CardExpired ||
            status is BoxErrorState.CardReservationDeclined ||
            status is BoxErrorState.PayInLimitExceeded ||
            status is BoxErrorState.ReservationTimedOut ||
            status is BoxErrorState.ReceiverAccountDoesNotExist ||
            status is BoxErrorState.BoxDeactivated ||
            status is BoxErrorState.CardBlockedOrNoFunds) &&
            status !is BoxErrorState.ReceiverAccountIsBlocked

    /**
     * Validation starts as soon as the view model is built, so loading is true from the first
     * observation.
     */
    init {
        paymentConfirmed.value = false
        startPreparePayment()
    }

    private fun startPreparePayment() {
        viewModelScope.launch {
            loading.value = true
            // If validation is neither Success nor an Outcome, nothing is published and loading
            // stays true.
            val validation = boxPayInRepository.validatePayInMobilePayUser(alias, validatePayInMobilePayUserRequest)
            if (validation is BoxPayInValidation.Success) {
                confirmPayInData.value = validation.data
                eTransactionId.value = validation.boxId
                // Must come after the confirmPayInData assignment above, because trackPaymentError
                // reads it with a non-null assertion.
                trackPaymentError()
                generateOrderId()
                loading.value = false
            } else if (validation is BoxPayInValidation.Outcome) {
                // Loading is left true here; the UI reacts to the published outcome instead.
                validationResult.setValueOrClear(validation)
            }
        }
    }

    /**
     * Launched as a separate coroutine. It sets loading to true again and clears it in finally,
     * whether the receipt arrives, fails or throws.
     */
    private fun retrieveReceiptData(transactionId: String) {
        viewModelScope.launch {
            try {
                loading.value = true
                // A Failure's error goes to receiptError; on success the ReceiptData is the
                // response's nested data field.
                when (val response = boxService.getReceipt(transactionId)) {
                    is ServiceResult.Success -> receiptData.value = response.data.data
                    is ServiceResult.Failure -> receiptError.setValueOrClear(response.error)
                }
            } catch (e: Exception) {
                // Thrown exceptions are wrapped so observers get them on the same receiptError
                // stream as service failures.
                receiptError.setValueOrClear(BoxFetchResult.GenericFailure(e))
            } finally {
                loading.value = false
            }
        }
    }

    /**
     * The last argument reports whether a non-blank comment was entered; the call throws if
     * confirmPayInData is still null.
     */
    private fun trackPaymentStarted() {
        val data = confirmPayInData.value!!
        tracker.trackBoxPayIn(
            data.receiverOccasionAlias,
            data.amount,
            paymentSource.value.describeType(),
            data.receiverOccasionName,
            !comment.value.isNullOrBlank()
        )
    }

    private fun trackPaymentCompleted(paymentId: String) {
        val data = confirmPayInData.value!!
        tracker.trackBoxPayInWithPaymentId(
            data.receiverOccasionAlias,
            data.amount,
            paymentSource.value.describeType(),
            data.receiverOccasionName,
            paymentId,
            !comment.value.isNullOrBlank()
        )
    }

    private fun trackPaymentError() {
        val data = confirmPayInData.value!!
        tracker.trackBoxPayInBasic(
            data.receiverOccasionAlias,
            data.amount,
            paymentSource.value.describeType(),
            data.receiverOccasionName,
        )
    }

    fun confirmPayment() {
        loading.value = true
        trackPaymentStarted()
        // Amount and currency come from the validation request, not from confirmPayInData. A null
        // comment is sent as an empty string, and a missing payment source throws here, before
        // anything is launched.
        val confirmPayInRequest =
            ConfirmPayInRequest(
                validatePayInMobilePayUserRequest.amount,
                validatePayInMobilePayUserRequest.currency,
                orderId,
                comment.value.orEmpty(),
                paymentSource.value?.id!!
            )

        viewModelScope.launch {
            try {
                // Read inside the try, so a missing box id is caught below and reported as
                // UnknownError.
                val boxId = eTransactionId.value!!
                when (val response = boxService.confirmPayIn(boxId, confirmPayInRequest)) {
                    is ServiceResult.Success -> {
                        val transactionId = response.data.eTransactionId
                        trackPaymentCompleted(transactionId)
                        // The receipt fetch does not block this branch; paymentConfirmed and
                        // loading are set without waiting for the receipt.
                        retrieveReceiptData(transactionId)
                        paymentConfirmed.value = true
                        loading.value = false
                    }
                    is ServiceResult.Failure -> {
                        val failure = response.error
                        // For example, CardExpired replaces orderId before the error is published,
                        // so the next confirmPayment call sends a new id.
                        if (shouldRefreshOrderId(failure)) {
                            generateOrderId()
                        }
                        confirmError.setValueOrClear(failure)
                        paymentConfirmed.value = false
                        // Loading stays true only for HighRiskActionAuthorizationError; every
                        // other failure clears it. hideLoading can clear it later.
                        loading.value = failure is BoxErrorState.HighRiskActionAuthorizationError
                    }
                }
            } catch (e: Exception) {
                Timber.d(e)
                // Exceptions are reported as UnknownError and keep the current order id.
                confirmError.setValueOrClear(BoxErrorState.UnknownError(e.toServiceError()))
                paymentConfirmed.value = false
                loading.value = false
            }
        }
    }

    fun hideLoading() {
        loading.value = false
    }

    /**
     * Uses a safe call, unlike the private tracking helpers, so it does nothing before validation
     * has filled confirmPayInData.
     */
    fun trackPaymentRejected() {
        confirmPayInData.value?.let {
            tracker.trackBoxPayInWithExit(
                it.receiverOccasionAlias,
                it.amount,
                paymentSource.value.describeType(),
                it.receiverOccasionName,
                !comment.value.isNullOrBlank(),
                PaymentFailureReason.UserReject
            )
        }
    }
}
