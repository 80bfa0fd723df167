/*
 * Wraps calls to the injected OnlinePaymentService in cold Flows. Each flow emits an initial
 * state, makes one service call and emits the response mapped to a result type. Nothing runs until
 * a flow is collected, and each new collection repeats the service call. acceptPayment chains
 * acceptance with status polling and turns thrown errors into a generic failure. getPaymentStatus
 * retries request creation once.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.payment.service.OnlinePaymentService
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import timber.log.Timber

class OnlinePaymentRepositoryImpl(private val onlinePaymentService: OnlinePaymentService) :
    OnlinePaymentRepository {

    override suspend fun setPaymentAddress(
        paymentId: String,
        requestId: String,
        homeAddressId: String,
        deliveryAddressId: String
    ): Flow<SetPaymentAddressResult> = flow {
        // Collectors receive Cancelled before the service call starts; the mapped response follows
        // as the second and last emission.
        emit(SetPaymentAddressResult.Cancelled)

        val response = onlinePaymentService.setPaymentAddress(paymentId, requestId, homeAddressId, deliveryAddressId)

        emit(response.toSetAddressResult())
    }

    override suspend fun getOnlinePaymentData(paymentId: String): Flow<PaymentDetailsState> = flow {
        // Loading goes out before the request; exceptions thrown by the service are not caught in
        // this flow and reach the collector.
        emit(PaymentDetailsState.Loading)

        val response = onlinePaymentService.getPaymentDetails(paymentId)

        emit(response.toPaymentDetailsState())
    }

    override suspend fun getOnlinePaymentReceipt(paymentId: String, reason: String): Flow<RejectOnlinePaymentResult> = flow {
        emit(RejectOnlinePaymentResult.Cancelled)

        // The paymentId and reason are passed to rejectPayment, and the outcome is mapped with
        // toRejectResult.
        val response = onlinePaymentService.rejectPayment(paymentId, reason)

        emit(response.toRejectResult())
    }

    override suspend fun getOnlinePaymentStatus(
        paymentId: String,
        token: String
    ): Flow<OnlinePaymentStatus> = flow {
        emit(OnlinePaymentStatus.Loading)

        val response = onlinePaymentService.getPaymentStatus(paymentId, token)

        emit(response.toPaymentStatus())
    }

    override suspend fun getOnlinePaymentRedirect(paymentId: String): Flow<OnlinePaymentRedirectResult> = flow {
        emit(OnlinePaymentRedirectResult.Cancelled)

        val response = onlinePaymentService.getPaymentRedirectUrl(paymentId)

        emit(response.toRedirectResult())
    }

    override suspend fun getOnlinePaymentSession(paymentId: String, receiptId: String): Flow<OnlinePaymentReceiptState> = flow {
        emit(OnlinePaymentReceiptState.Loading)

        val response = onlinePaymentService.getPaymentReceipt(paymentId, receiptId)

        emit(response.toReceiptResult())
    }

    /**
     * The flow emits Finished first, then exactly one outcome: the acceptance failure, the polled
     * status mapped to a redirect or failure, or a generic failure from catch.
     */
    override suspend fun acceptPayment(paymentId: String, token: String, payerId: String) : Flow<AcceptPaymentState> {

        return flow {
            emit(AcceptPaymentState.Finished)

            val acceptPayment = onlinePaymentService.acceptPayment(paymentId, token, payerId)

            if (acceptPayment is ServiceResult.Failure) {
                emit(acceptPayment.error.toAcceptPaymentFailure())
                // return@flow ends the flow after the failure is emitted, so polling never runs
                // when acceptance fails.
                return@flow
            }

            // Poll until the payment is no longer pending
            val paymentStatus = onlinePaymentService.pollPaymentStatus(paymentId, token) { it.status != "Pending" }

            // A status of "Completed" maps to Redirect.Completed carrying redirectUrl, and "3DS
            // required" maps to ThreeDSecureRequired carrying threeDSecureUrl. Any other
            // non-Pending string, such as "Declined", is logged and wrapped as Failure.Generic.
            val state = when (paymentStatus) {
                is ServiceResult.Success -> when (paymentStatus.data.status) {
                    "Completed" -> AcceptPaymentState.Redirect.Completed(paymentStatus.data.redirectUrl)
                    "3DS required" -> AcceptPaymentState.Redirect.ThreeDSecureRequired(paymentStatus.data.threeDSecureUrl!!)
                    else -> {
                        val exception = IllegalArgumentException(
                            "Received ${paymentStatus.data.status} from OnlineGetStatus which is unknown"
                        )
                        Timber.d(exception)
                        AcceptPaymentState.Failure.Generic(exception.toServiceError())
                    }
                }
                is ServiceResult.Failure -> paymentStatus.error.toPaymentStatusFailure()
            }

            emit(state)

        }.catch { cause ->
            Timber.d(cause)
            // This handler covers exceptions thrown upstream, including a null threeDSecureUrl
            // reaching !!, and emits a generic failure instead of failing the collector.
            emit(AcceptPaymentState.Failure.Generic(cause.toServiceError()))
        }
    }

    override suspend fun getPaymentStatus(paymentRequest: String) : Flow<PaymentStatusState> = flow {
        emit(PaymentStatusState.Pending)

        // The var lets the retry replace the result. There are at most two calls, and the second
        // result is emitted even if it also failed.
        var response = onlinePaymentService.createPaymentRequest(paymentRequest)

        // Retry once on failure
        if (response is ServiceResult.Failure) {
            response = onlinePaymentService.createPaymentRequest(paymentRequest)
        }

        emit(response.toPaymentStatusState())
    }
}
