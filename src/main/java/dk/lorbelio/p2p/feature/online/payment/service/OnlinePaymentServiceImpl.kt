/*
 * Wraps the backend's card-passthrough retail payment REST endpoints as suspend functions, each
 * run on the injected IO dispatcher. Each public method builds a Gson JSON request against the
 * backend taken from the application singleton. It sends a GET, PUT or POST to a path built from
 * the payment id, plus the request id where needed, and turns the outcome into a ServiceResult.
 * Backend error codes are translated into that operation's own error type, with an Unknown or
 * Generic fallback. The status lookup and status polling share one private request builder and one
 * error mapper, so both report the same error cases.
 */
package dk.lorbelio.p2p.feature.online.payment.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.online.payment.service.model.AcceptOnlinePaymentError
import dk.lorbelio.p2p.feature.online.payment.service.model.AcceptOnlinePaymentResponse
import dk.lorbelio.p2p.feature.online.payment.service.model.AcceptPaymentRequest
import dk.lorbelio.p2p.feature.online.payment.service.model.CreateOnlinePaymentRequestError
import dk.lorbelio.p2p.feature.online.payment.service.model.CreateOnlinePaymentRequestResponse
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentDetailsError
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentDetailsResponse
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentReceiptError
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentReceiptResponse
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentRedirectUrlError
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentRedirectUrlResponse
import dk.lorbelio.p2p.feature.online.payment.service.model.GetPaymentStatusError
import dk.lorbelio.p2p.feature.online.payment.service.model.GetPaymentStatusResponse
import dk.lorbelio.p2p.feature.online.payment.service.model.RejectOnlinePaymentError
import dk.lorbelio.p2p.feature.online.payment.service.model.RejectOnlinePaymentResponse
import dk.lorbelio.p2p.feature.online.payment.service.model.SetPaymentAddressError
import dk.lorbelio.p2p.feature.online.payment.service.model.SetPaymentAddressRequest
import dk.lorbelio.p2p.service.backend.azure.JsonRequest
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Every backend call runs inside withContext on ioDispatcher, so callers can use these methods
 * from any coroutine context, including the main thread.
 */
class OnlinePaymentServiceImpl(private val ioDispatcher: CoroutineDispatcher) : OnlinePaymentService {

    companion object

    /**
     * A custom getter with no backing field, so the backend is fetched from the application
     * singleton again on each request instead of being kept by this object.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().getIntrepidBackend()

    /**
     * The PUT body carries both address ids. The response type is Unit, so success carries no
     * data, and any failure becomes SetPaymentAddressError.Unknown whatever its code.
     */
    override suspend fun setPaymentAddress(
        paymentId: String,
        requestId: String,
        homeAddressId: String,
        deliveryAddressId: String
    ): ServiceResult<Unit, SetPaymentAddressError> {
        return withContext(ioDispatcher) {
            JsonRequest.builderWithGson<Unit>(intrepidBackend, "cardpassthrough-restapi/api/v1/retail/payments/$paymentId/requests/$requestId/addresses", FieldNamingPolicy.IDENTITY)
                .put(SetPaymentAddressRequest(homeAddressId, deliveryAddressId)).toServiceResult { SetPaymentAddressError.Unknown(it) }
        }
    }

    /**
     * Codes are matched as exact strings, and anything not listed falls to Unknown. For example, a
     * ServiceError with code "1080" becomes PaymentExpired, while "1010" becomes Unknown here even
     * though createPaymentRequest treats it as PaymentExpired.
     */
    override suspend fun getPaymentDetails(paymentId: String): ServiceResult<GetOnlinePaymentDetailsResponse, GetOnlinePaymentDetailsError> {
        return withContext(ioDispatcher) {
            JsonRequest.builderWithGson<GetOnlinePaymentDetailsResponse>(intrepidBackend, "cardpassthrough-restapi/api/v1/retail/payments/$paymentId", FieldNamingPolicy.IDENTITY)
                .setResponseClass(GetOnlinePaymentDetailsResponse::class.java).get().toServiceResult { serviceError ->
                when (serviceError.code) {
                    "1070" -> GetOnlinePaymentDetailsError.OnlineNotActivated(serviceError)
                    "1080" -> GetOnlinePaymentDetailsError.PaymentExpired(serviceError)
                    "1090" -> GetOnlinePaymentDetailsError.AuthorizationInProgress(serviceError)
                    "1100" -> GetOnlinePaymentDetailsError.AuthorizationIsFinished(serviceError)
                    "3000" -> GetOnlinePaymentDetailsError.OutdatedApp(serviceError)
                    else -> GetOnlinePaymentDetailsError.Unknown(serviceError)
                }
            }
        }
    }

    /**
     * The PUT has a null body, so the path alone says which request to reject. Only codes "1060"
     * and "1061" get their own cases, and every other code becomes Unknown.
     */
    override suspend fun rejectPayment(paymentId: String, requestId: String): ServiceResult<RejectOnlinePaymentResponse, RejectOnlinePaymentError> {
        return withContext(ioDispatcher) {
            JsonRequest.builderWithGson<RejectOnlinePaymentResponse>(intrepidBackend, "cardpassthrough-restapi/api/v1/retail/payments/$paymentId/requests/$requestId/reject", FieldNamingPolicy.IDENTITY)
                .setResponseClass(RejectOnlinePaymentResponse::class.java).put(null).toServiceResult { error: ServiceError ->
                when(error.code) {
                    "1060" -> RejectOnlinePaymentError.AuthorizationInProgress(error)
                    "1061" -> RejectOnlinePaymentError.AuthorizationFinished(error)
                    else -> RejectOnlinePaymentError.Unknown(error)
                }
            }
        }
    }

    /**
     * Sends the chosen card id as the PUT body and parses a successful reply into
     * AcceptOnlinePaymentResponse.
     */
    override suspend fun acceptPayment(paymentId: String, requestId: String, cardId: String): ServiceResult<AcceptOnlinePaymentResponse, AcceptOnlinePaymentError> {
        return withContext(ioDispatcher) {

            JsonRequest.builderWithGson<AcceptOnlinePaymentResponse>(intrepidBackend, "cardpassthrough-restapi/api/v1/retail/payments/$paymentId/requests/$requestId/accept", FieldNamingPolicy.IDENTITY)
                .setResponseClass(AcceptOnlinePaymentResponse::class.java).put(AcceptPaymentRequest(cardId)).toServiceResult { serviceError ->
                when (serviceError.errorType) {
                    // The error type is checked before the code, so a HighRiskActionAuthorization
                    // error always becomes HighRiskAction. For example, such an error carrying
                    // code "2020" still yields HighRiskAction, not FraudSuspected.
                    ServiceError.ErrorType.HighRiskActionAuthorization -> AcceptOnlinePaymentError.HighRiskAction(serviceError)
                    else -> when (serviceError.code) {
                        "1020" -> AcceptOnlinePaymentError.AuthorizationInProgress(serviceError)
                        "1030" -> AcceptOnlinePaymentError.AuthorizationIsFinished(serviceError)
                        "1050" -> AcceptOnlinePaymentError.RequestExpired(serviceError)
                        "1200" -> AcceptOnlinePaymentError.CheckoutAddressIsMissing(serviceError)
                        "2000" -> AcceptOnlinePaymentError.GenericPaymentError(serviceError)
                        "2010" -> AcceptOnlinePaymentError.TryAgainWithDifferentCard(serviceError)
                        "2020" -> AcceptOnlinePaymentError.FraudSuspected(serviceError)
                        "2030" -> AcceptOnlinePaymentError.WebPaymentsDisabledForCard(serviceError)
                        else -> AcceptOnlinePaymentError.Unknown(serviceError)
                    }
                }
            }
        }
    }

    /**
     * Makes one status lookup with no retry; pollPaymentStatus is the repeating variant.
     */
    override suspend fun getPaymentStatus(paymentId: String, requestId: String): ServiceResult<GetPaymentStatusResponse, GetPaymentStatusError> {
        return withContext(ioDispatcher) {
            getPaymentStatusCall(paymentId, requestId).toServiceResult { mapErrorCode(it) }
        }
    }

    /**
     * The request lambda calls getPaymentStatusCall each time it is invoked, so every evaluation
     * by pollForStatus sends a fresh GET. The caller's condition is handed on to pollForStatus
     * together with that lambda.
     */
    override suspend fun pollPaymentStatus(
        paymentId: String,
        requestId: String,
        condition: (GetPaymentStatusResponse) -> Boolean
    ): ServiceResult<GetPaymentStatusResponse, GetPaymentStatusError> {
        return withContext(ioDispatcher) {
            // The inner mapping is identity ({ it }), so the raw ServiceError reaches
            // pollForStatus, which applies mapErrorCode to it. 60000L and the caller's
            // condition are passed through unchanged.
            dk.lorbelio.p2p.feature.service.pollForStatus(
                { getPaymentStatusCall(paymentId, requestId).toServiceResult { it } }, 60000L, condition) { mapErrorCode(it) }
        }
    }

    /**
     * The POST has a null body and creates a new request under the payment. Here "1020" and "1030"
     * map to cases named like those in acceptPayment, but "1010" means PaymentExpired, unlike
     * getPaymentDetails, which uses "1080" for that case.
     */
    override suspend fun createPaymentRequest(paymentId: String): ServiceResult<CreateOnlinePaymentRequestResponse, CreateOnlinePaymentRequestError> {
        return withContext(ioDispatcher) {
            JsonRequest.builderWithGson<CreateOnlinePaymentRequestResponse>(intrepidBackend, "cardpassthrough-restapi/api/v1/retail/payments/$paymentId/requests", FieldNamingPolicy.IDENTITY)
                .setResponseClass(CreateOnlinePaymentRequestResponse::class.java).post(null).toServiceResult { error ->
                    when (error.code) {
                        "1010" -> CreateOnlinePaymentRequestError.PaymentExpired(error)
                "1020" -> CreateOnlinePaymentRequestError.AuthorizationInProgress(error)
                "1030" -> CreateOnlinePaymentRequestError.AuthorizationIsFinished(error)
                "1040" -> CreateOnlinePaymentRequestError.RequestedThrice(error)
                else -> CreateOnlinePaymentRequestError.Unknown(error)
            }
        }
        }
    }

    /**
     * Every failure becomes Unknown, so callers of this method cannot tell different error codes
     * apart.
     */
    override suspend fun getPaymentRedirectUrl(paymentId: String): ServiceResult<GetOnlinePaymentRedirectUrlResponse, GetOnlinePaymentRedirectUrlError> {
        return withContext(ioDispatcher) {
            JsonRequest.builderWithGson<GetOnlinePaymentRedirectUrlResponse>(intrepidBackend, "cardpassthrough-restapi/api/v1/retail/payments/$paymentId/redirecturl", FieldNamingPolicy.IDENTITY)
                    .setResponseClass(GetOnlinePaymentRedirectUrlResponse::class.java).get().toServiceResult { GetOnlinePaymentRedirectUrlError.Unknown(it) }
        }
    }

    /**
     * The receipt is fetched by payment id and request id together. As with the redirect URL, any
     * failure collapses to Unknown.
     */
    override suspend fun getPaymentReceipt(paymentId: String, requestId: String): ServiceResult<GetOnlinePaymentReceiptResponse, GetOnlinePaymentReceiptError> {
        return withContext(ioDispatcher) {
            JsonRequest.builderWithGson<GetOnlinePaymentReceiptResponse>(intrepidBackend, "cardpassthrough-restapi/api/v1/retail/payments/$paymentId/requests/$requestId/receipt", FieldNamingPolicy.IDENTITY)
                    .setResponseClass(GetOnlinePaymentReceiptResponse::class.java).get().toServiceResult { GetOnlinePaymentReceiptError.Unknown(it) }
        }
    }

    /**
     * Returns the raw result of the GET without mapping errors. This lets getPaymentStatus apply
     * mapErrorCode right away, while pollPaymentStatus leaves the mapping to pollForStatus.
     * Callers already run on ioDispatcher, so this withContext does not change threads for them.
     */
    private suspend fun getPaymentStatusCall(paymentId: String, requestId: String) =
        withContext(ioDispatcher) {
            JsonRequest.builderWithGson<GetPaymentStatusResponse>(intrepidBackend, "cardpassthrough-restapi/api/v1/retail/payments/$paymentId/requests/$requestId", FieldNamingPolicy.IDENTITY)
                .setResponseClass(GetPaymentStatusResponse::class.java).get()
        }

    /**
     * Shared by the single lookup and by polling. Unknown codes fall to Generic, not Unknown. For
     * example, code "1020" is AuthorizationInProgress in acceptPayment but gives Generic here.
     */
    private fun mapErrorCode(serviceError: ServiceError): GetPaymentStatusError {
        return when (serviceError.code) {
            "1050" -> GetPaymentStatusError.RequestExpired(serviceError)
            "2000" -> GetPaymentStatusError.GenericPaymentError(serviceError)
            "2010" -> GetPaymentStatusError.TryAgainWithDifferentCard(serviceError)
            "2020" -> GetPaymentStatusError.FraudSuspected(serviceError)
            "2030" -> GetPaymentStatusError.WebPaymentsDisabledForCard(serviceError)
            "2051" -> GetPaymentStatusError.ThreeDSecureTimedOut(serviceError)
            else -> GetPaymentStatusError.Generic(serviceError)
        }
    }
}
