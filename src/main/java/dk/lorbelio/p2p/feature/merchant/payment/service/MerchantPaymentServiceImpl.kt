/*
 * Makes two merchant payment calls against the backend that BaseApplication provides: reserving a
 * payment with a chosen payment source, and fetching the confirmation screen details. Each call
 * switches to the injected dispatcher and builds a request for a path under the shared endpoint
 * prefix, using identity field naming. The outcome is then turned into a ServiceResult.
 * Reservation failures go through toReservationError, which sorts exceptions into typed
 * reservation errors. Confirmation screen failures all become a single Unknown error.
 */
package dk.lorbelio.p2p.feature.merchant.payment.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentConfirmationScreenDetailsError
import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentConfirmationScreenDetailsResponse
import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentReservationRequest
import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentReservationServiceError
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskAction
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import dk.lorbelio.p2p.service.model.toServiceResult
import dk.lorbelio.p2p.service.model.toServiceResultWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MerchantPaymentServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : MerchantPaymentService {

    /**
     * Looked up on each call rather than stored, so every request uses whatever backend the
     * application instance holds at that moment.
     */
    private fun getIntrepidBackend() = BaseApplication.getInstance().getIntrepidBackend()

    /**
     * Classifies a failure in a fixed order: a non-backend exception, then status 500, then the
     * high-risk check, and only then the error code. For example, an AzureBackendException with
     * status 400 and code "5203" that is not high-risk gives CardExpired, while the same exception
     * flagged high-risk gives HighRiskAction.
     */
    private fun toReservationError(exception: Throwable): MerchantPaymentReservationServiceError {
        val serviceError: ServiceError = exception.toServiceError()
        // A null message becomes an empty string, so every error case carries a non-null message.
        val message = exception.message ?: ""

        // Only AzureBackendException has a status code, so any other throwable ends here as
        // Unknown without its error code being checked.
        if (exception !is AzureBackendException) {
            return MerchantPaymentReservationServiceError.Unknown(serviceError, message)
        }

        return when (exception.statusCode) {
            500 -> {
                return MerchantPaymentReservationServiceError.InternalServerError(serviceError, message)
            }
            else -> {
                // Runs before the code table, so a high-risk response wins even when its code
                // matches a case below.
                if (exception.isHighRiskAction()) {
                    return MerchantPaymentReservationServiceError.HighRiskAction(serviceError, message)
                }
                // Maps the backend's error codes to reservation errors
                when (serviceError.code) {
                    "4",
                    "6",
                    "10" -> {
                        // Codes are compared as strings, and several codes can share one case.
                        // These three give the same PaymentSourceIssue as the longer group further
                        // down.
                        MerchantPaymentReservationServiceError.PaymentSourceIssue(serviceError, message)
                    }
                    "5000" -> {
                        MerchantPaymentReservationServiceError.SenderAndReceiverCannotBeTheSame(serviceError, message)
                    }
                    "5001" -> {
                        MerchantPaymentReservationServiceError.SenderAndReceiverFromDifferentCountries(serviceError, message)
                    }
                    "5200" -> {
                        MerchantPaymentReservationServiceError.NoCreditCard(serviceError, message)
                    }
                    "5201",
                    "5202",
                    "5205",
                    "5206",
                    "5207",
                    "5208",
                    "5400",
                    "5401",
                    "5500",
                    "10027",
                    "10084",
                    "10085",
                    "14100",
                    "14101" -> {
                        // Any code not listed in a branch falls through to Unknown, as do null
                        // codes.
                        MerchantPaymentReservationServiceError.PaymentSourceIssue(serviceError, message)
                    }
                    "5203" -> {
                        MerchantPaymentReservationServiceError.CardExpired(serviceError, message)
                    }
                    "11002",
                    "11010" -> {
                        MerchantPaymentReservationServiceError.PaymentIsCanceled(serviceError, message)
                    }
                    "10025" -> {
                        MerchantPaymentReservationServiceError.MaxAmountExceeded(serviceError, message)
                    }
                    "10080" -> {
                        MerchantPaymentReservationServiceError.SendersDailyLimitExceeded(serviceError, message)
                    }
                    "10081" -> {
                        MerchantPaymentReservationServiceError.SendersYearlyLimitExceeded(serviceError, message)
                    }
                    "10020" -> {
                        MerchantPaymentReservationServiceError.CurrencyMismatch(serviceError, message)
                    }
                    "13000" -> {
                        MerchantPaymentReservationServiceError.FraudMarked(serviceError, message)
                    }
                    "80000" -> {
                        MerchantPaymentReservationServiceError.PaymentHandlerError(serviceError, message)
                    }
                    "80001" -> {
                        MerchantPaymentReservationServiceError.IncorrectPaymentStatus(serviceError, message)
                    }
                    else -> MerchantPaymentReservationServiceError.Unknown(serviceError, message)
                }
            }
        }
    }

    /**
     * Reserves paymentId against paymentSourceId. A successful response has no body, so the result
     * is Unit, and any exception is mapped by toReservationError.
     */
    override suspend fun reserveMerchantPayment(
        paymentId: String,
        paymentSourceId: String
    ): ServiceResult<Unit, MerchantPaymentReservationServiceError> {
        return withContext(ioDispatcher) {
            val request = MerchantPaymentReservationRequest(paymentId, paymentSourceId)
            // FieldNamingPolicy.IDENTITY keeps the request's property names unchanged in the JSON
            // body.
            val result = build<Unit>(
                getIntrepidBackend(),
                "$PAYMENTS_ENDPOINT/reservations",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(Unit::class.java)
                .post(request)
            // The mapper receives the throwable itself, so toReservationError can check its type
            // and status code.
            result.toServiceResultWithException { exception ->
                toReservationError(exception)
            }
        }
    }

    /**
     * Fetches the confirmation screen data, with paymentId inserted directly into the path.
     */
    override suspend fun getConfirmationScreenDetails(
        paymentId: String
    ): ServiceResult<MerchantPaymentConfirmationScreenDetailsResponse, MerchantPaymentConfirmationScreenDetailsError> {
        return withContext(ioDispatcher) {
            val result = build<MerchantPaymentConfirmationScreenDetailsResponse>(
                getIntrepidBackend(),
                "$PAYMENTS_ENDPOINT/payments/$paymentId/confirmationscreen",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(MerchantPaymentConfirmationScreenDetailsResponse::class.java)
                .get()
            // Every failure becomes Unknown wrapping the error, so callers cannot tell one failure
            // kind from another on this call.
            result.toServiceResult { error ->
                MerchantPaymentConfirmationScreenDetailsError.Unknown(error)
            }
        }
    }

    companion object {
        /**
         * Both request paths start with this prefix.
         */
        private const val PAYMENTS_ENDPOINT = "merchant-payments-restapi/api/v1"
    }
}
