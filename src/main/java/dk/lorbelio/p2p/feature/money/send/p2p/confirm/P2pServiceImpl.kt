/*
 * Performs the peer-to-peer payment network calls: three receipt lookups by id (sender, receiver
 * and reversal), submitting a payment, and a contact check via the preparepayment path. Each call
 * switches to the injected ioDispatcher, builds a request on the Intrepid backend with a relative
 * path, names the class to parse the reply into, sends a GET or POST, and turns the outcome into a
 * ServiceResult. On success the parsed body is returned; on failure the throwable is converted by
 * the lambda given to toServiceResultWithException. Apart from the dispatcher, no state is kept
 * between calls.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pContactResponse
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pPayment
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pPaymentResponse
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceiptResponse
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceiverReceiptResponse
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReversalReceiptResponse
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pValidation
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskAction
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.service.model.toServiceResultWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Implementation of [P2pReceiptRepository] which uses actual network connection for network transactions
 */
class P2pServiceImpl(private val ioDispatcher: CoroutineDispatcher) : P2pReceiptRepository {

    /**
     * Fetches the sender's receipt with a GET. The id is put into the path as given, and the
     * caller suspends while the request runs on ioDispatcher.
     */
    override suspend fun fetchReceipt(id: String): ServiceResult<P2pReceiptResponse, ServiceFailure> = withContext(ioDispatcher) {
        // build receives the backend, the path and Gson's IDENTITY naming policy, which keeps
        // field names exactly as declared. setResponseClass then names the type the reply is
        // parsed into, matching the type argument.
        build<P2pReceiptResponse>(
            intrepidBackend,
            "privatepayments-send-restapi/api/v1/send/${id}/sender-receipt",
            FieldNamingPolicy.IDENTITY
        )
            .setResponseClass(P2pReceiptResponse::class.java)
            .get()
            .toServiceResultWithException {
                // Whatever throwable the request reports is wrapped unchanged, so callers of this
                // method see a single failure kind with the cause inside it.
                ServiceFailure.Generic(it)
            }
    }

    /**
     * Follows the same steps as fetchReceipt, but for the receiver's receipt path.
     */
    override suspend fun fetchReceiverReceipt(id: String): ServiceResult<P2pReceiverReceiptResponse, ServiceFailure> =
        withContext(ioDispatcher) {
            build<P2pReceiverReceiptResponse>(
                intrepidBackend,
                "privatepayments-send-restapi/api/v1/send/${id}/receiver-receipt",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(P2pReceiverReceiptResponse::class.java)
                .get()
                .toServiceResultWithException {
                    ServiceFailure.Generic(it)
                }
        }

    /**
     * This path sits under privatepayments-sentbacks-restapi, not the send service that the other
     * calls use.
     */
    override suspend fun fetchReversalReceipt(id: String): ServiceResult<P2pReversalReceiptResponse, ServiceFailure> =
        withContext(ioDispatcher) {
            build<P2pReversalReceiptResponse>(
                intrepidBackend,
                "privatepayments-sentbacks-restapi/api/v1/user-payment-reversals/$id/receipt",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(P2pReversalReceiptResponse::class.java)
                .get()
                .toServiceResultWithException {
                    ServiceFailure.Generic(it)
                }
        }

    /**
     * Only submitP2pPayment maps failures to a specific ConfirmError through mapException. The other
     * calls wrap every failure as ServiceFailure.Generic.
     */
    override suspend fun submitP2pPayment(payment: P2pPayment): ServiceResult<P2pPaymentResponse, ConfirmError> =
        withContext(ioDispatcher) {
            // POSTs the payment object as the request body. The parsed P2pPaymentResponse is the
            // success value.
            build<P2pPaymentResponse>(
                intrepidBackend,
                "privatepayments-send-restapi/api/v1/send",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(P2pPaymentResponse::class.java)
                .post(payment)
                .toServiceResultWithException {
                    // Delegates to mapException, so the error side is a specific ConfirmError
                    // subtype chosen by the backend error code.
                    mapException(it)
                }
        }

    /**
     * POSTs the validation object to the preparepayment path and returns the parsed contact
     * response.
     */
    override suspend fun validateContact(validation: P2pValidation): ServiceResult<P2pContactResponse, ServiceFailure> =
        withContext(ioDispatcher) {
            build<P2pContactResponse>(
                intrepidBackend,
                "privatepayments-send-restapi/api/v1/preparepayment",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(P2pContactResponse::class.java)
                .post(validation)
                .toServiceResultWithException {
                    ServiceFailure.Generic(it)
                }
        }

    /**
     * The suppression covers the long when block below, whose many branches would otherwise trip
     * the complexity check.
     */
    @Suppress("ComplexMethod")
    private fun mapException(exception: Throwable): ConfirmError {
        // The error is derived once. Its code picks the subtype, and the same error object is
        // carried into whichever ConfirmError is returned.
        val error = exception.toServiceError()

        // Fallback for unlisted codes: only an AzureBackendException for which isHighRiskAction is
        // true becomes HighRiskActionError. Any other throwable, or an Azure one without that
        // flag, becomes GenericError.
        fun mapUnknownError(): ConfirmError =
            if (exception is AzureBackendException && exception.isHighRiskAction()) {
                ConfirmError.HighRiskActionError(error)
            } else {
                ConfirmError.GenericError(error)
            }

        // Codes are matched as exact strings. For example, "5202" gives
        // CardBlockedOrInsufficientFunds, as do "5204" and "5502", which share that branch.
        // "05202" or any unlisted code such as "9999" goes to mapUnknownError.
        return when (error.code) {
            "5601" -> ConfirmError.SenderNotActivated(error)
            "10081" -> ConfirmError.SenderSsnInvalid(error)
            "10056" -> ConfirmError.SenderSsnUnknown(error)
            "10080" -> ConfirmError.SenderAndReceiverAreTheSame(error)
            "5002" -> ConfirmError.SenderAndReceiverFromDifferentCountries(error)
            "10025" -> ConfirmError.PaymentAmountLimitExceeded(error)
            "5042" -> ConfirmError.CouldNotResolveReceiverCountry(error)
            "42" -> ConfirmError.CountryCodeNotFoundForSender(error)
            "5400" -> ConfirmError.AccountBlocked(error)
            "5401" -> ConfirmError.AccountClosed(error)
            "5202",
            "5204",
            "5502" -> ConfirmError.CardBlockedOrInsufficientFunds(error)
            "5200" -> ConfirmError.CardNotFound(error)
            "5205" -> ConfirmError.CardError(error)
            "5203" -> ConfirmError.CardExpired(error)
            "5207" -> ConfirmError.CardDeclined(error)
            "5208" -> ConfirmError.CardRestricted(error)
            "5090" -> ConfirmError.PaymentSourceNotFound(error)
            "11012" -> ConfirmError.PaymentSourceTypeNotSupported(error)
            "5000" -> ConfirmError.ReceiverReachedDepositLimit(error)
            "5001" -> ConfirmError.ReceiverYearlyLimitsReached(error)
            "5" -> ConfirmError.ReceiverDoesNotHaveAnAccount(error)
            "10057" -> ConfirmError.SenderYearlyLimitsReached(error)
            "5600" -> ConfirmError.SenderDailyLimitsReached(error)
            "30" -> ConfirmError.PaymentTransactionCanceled(error)
            "10055" -> ConfirmError.PaymentCreditCardCanceled(error)
            "4" -> ConfirmError.PaymentTransactionTimeout(error)
            "10020" -> ConfirmError.CurrencyMismatch(error)
            "10083" -> ConfirmError.ReceiverIsBlocked(error)
            "2" -> ConfirmError.ReceiverAccountIsClosed(error)
            "1" -> ConfirmError.ReceiverAccountIsBlockedInMobilePay(error)
            "13000" -> ConfirmError.FraudSuspected(error)
            "5602" -> ConfirmError.PaymentParticipantBlocked(error)
            "10058" -> ConfirmError.InvalidParticipantToken(error)
            else -> mapUnknownError()
        }
    }

    /**
     * Read from BaseApplication.getInstance() on every access rather than held from construction, so
     * each request uses the backend current at call time.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend
}
