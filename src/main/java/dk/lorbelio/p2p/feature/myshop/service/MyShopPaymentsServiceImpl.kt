/*
 * Wraps a payments REST API in suspend functions that return ServiceResult values. Each call
 * switches to the injected dispatcher and builds a request against the Intrepid backend on a path
 * under one shared prefix. It then sets the class to parse the response into, sends a GET or POST
 * and converts the outcome with toServiceResult. Failures are reported in three ways: receipt
 * lookups return the raw ServiceError, shop-name lookups wrap it as unknown, and payment calls map
 * backend codes to typed errors through one private mapper.
 */
package dk.lorbelio.p2p.feature.myshop.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.myshop.service.model.ConfirmPaymentRequest
import dk.lorbelio.p2p.feature.myshop.service.model.ConfirmPaymentResponse
import dk.lorbelio.p2p.feature.myshop.service.model.GetMyShopReceiptResponse
import dk.lorbelio.p2p.feature.myshop.service.model.GetShopNameErrorResponse
import dk.lorbelio.p2p.feature.myshop.service.model.GetShopNameResponse
import dk.lorbelio.p2p.feature.myshop.service.model.MyShopPaymentErrorResponse
import dk.lorbelio.p2p.feature.myshop.service.model.MyShopPaymentValidationResponse
import dk.lorbelio.p2p.feature.myshop.service.model.ValidatePaymentModel
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import java.math.BigDecimal

/**
 * Every request in this class runs inside withContext on the dispatcher passed here.
 */
class MyShopPaymentsServiceImpl(
    private val ioDispatcher: CoroutineDispatcher
) : MyShopService {

    /**
     * This is a getter, not a stored field, so the backend is read from the application instance
     * on each request rather than captured at construction.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    override suspend fun getMyShopReceipt(id: String): ServiceResult<GetMyShopReceiptResponse, ServiceError> {
        // The lambda given to toServiceResult returns its input unchanged, so a failed receipt
        // lookup reports the ServiceError itself.
        return withContext(ioDispatcher) {
            val response = build<GetMyShopReceiptResponse>(
                intrepidBackend,
                "$PAYMENTS_ENDPOINT/receipts/$id",
                FieldNamingPolicy.IDENTITY
            ).setResponseClass(GetMyShopReceiptResponse::class.java).get().toServiceResult { it }
            response
        }
    }

    override suspend fun confirmPayment(payment: ConfirmPaymentRequest): ServiceResult<ConfirmPaymentResponse, MyShopPaymentErrorResponse> {
        return withContext(ioDispatcher) {
            // The request object is posted as the body. FieldNamingPolicy.IDENTITY is Gson's
            // policy of keeping field names as declared.
            val response = build<ConfirmPaymentResponse>(
                intrepidBackend, "$PAYMENTS_ENDPOINT/payment", FieldNamingPolicy.IDENTITY
            ).setResponseClass(ConfirmPaymentResponse::class.java).post(payment).toServiceResult { serviceError ->
                serviceError.toPaymentErrorResponse()
            }
            response
        }
    }

    override suspend fun validatePayment(receiverId: String, amount: BigDecimal, currencyCode: String): ServiceResult<MyShopPaymentValidationResponse, MyShopPaymentErrorResponse> {
        return withContext(ioDispatcher) {
            // The three arguments are packed into a ValidatePaymentModel body, and errors go
            // through the same code table as confirmPayment.
            val response = build<MyShopPaymentValidationResponse>(
                intrepidBackend, "$PAYMENTS_ENDPOINT/payment/validate", FieldNamingPolicy.IDENTITY
            ).setResponseClass(MyShopPaymentValidationResponse::class.java).post(ValidatePaymentModel(receiverId, amount, currencyCode)).toServiceResult { serviceError ->
                serviceError.toPaymentErrorResponse()
            }
            response
        }
    }

    override suspend fun getShopName(id: String): ServiceResult<GetShopNameResponse, GetShopNameErrorResponse> {
        // Unlike the payment calls, every failure here becomes GetShopNameErrorResponse.Unknown,
        // whatever its code.
        val response = withContext(ioDispatcher) {
            build<GetShopNameResponse>(
                intrepidBackend,
                "$PAYMENTS_ENDPOINT/mobilepaynumbers/$id/name",
                FieldNamingPolicy.IDENTITY
            ).setResponseClass(GetShopNameResponse::class.java).get().toServiceResult {
                GetShopNameErrorResponse.Unknown(serviceError = it)
            }
        }
        return response
    }

    /**
     * Codes are matched as exact strings, and a listed code wins over the error type: "10080"
     * yields SenderDailyLimitExceeded even when errorType is HighRiskActionAuthorization. An
     * unlisted code such as "9999" becomes ReauthorizationRequired only for that error type, and
     * Unknown otherwise. Every case keeps the original ServiceError.
     */
    private fun ServiceError.toPaymentErrorResponse(): MyShopPaymentErrorResponse {
        return when (code) {
            "5002" -> MyShopPaymentErrorResponse.UserNotActivated(serviceError = this)
            "5200" -> MyShopPaymentErrorResponse.CardNotFound(serviceError = this)
            "5204" -> MyShopPaymentErrorResponse.CardDeclined(serviceError = this)
            "5202" -> MyShopPaymentErrorResponse.CardIsBlocked(serviceError = this)
            "5203" -> MyShopPaymentErrorResponse.CardExpired(serviceError = this)
            "10062" -> MyShopPaymentErrorResponse.PaymentPointIsDeactivated(serviceError = this)
            "10030" -> MyShopPaymentErrorResponse.PaymentPointIsNotConfigured(serviceError = this)
            "10061" -> MyShopPaymentErrorResponse.PaymentPointIsBlocked(serviceError = this)
            "2" -> MyShopPaymentErrorResponse.PaymentPointNotActive(serviceError = this)
            "5000" -> MyShopPaymentErrorResponse.SameParticipant(serviceError = this)
            "4" -> MyShopPaymentErrorResponse.ReceiverAccountIsClosed(serviceError = this)
            "10080" -> MyShopPaymentErrorResponse.SenderDailyLimitExceeded(serviceError = this)
            "10081" -> MyShopPaymentErrorResponse.SenderYearlyLimitExceeded(serviceError = this)
            "19999" -> MyShopPaymentErrorResponse.NonWhitelistedError(serviceError = this)
            "10027" -> MyShopPaymentErrorResponse.CardInsufficientFunds(serviceError = this)
            "10040" -> MyShopPaymentErrorResponse.PaymentCategoryCodeIsUnknown(serviceError = this)
            "5100" -> MyShopPaymentErrorResponse.UserUnauthorized(serviceError = this)
            "10025" -> MyShopPaymentErrorResponse.PaymentAmountExceeded(serviceError = this)
            "10055" -> MyShopPaymentErrorResponse.PaymentParticipantIsBlocked(serviceError = this)
            "5001" -> MyShopPaymentErrorResponse.SendingToDifferentCountry(serviceError = this)
            "11000" -> MyShopPaymentErrorResponse.PaymentLocked(serviceError = this)
            else -> if (errorType == ServiceError.ErrorType.HighRiskActionAuthorization) {
                MyShopPaymentErrorResponse.ReauthorizationRequired(serviceError = this)
            } else {
                MyShopPaymentErrorResponse.Unknown(serviceError = this)
            }
        }
    }

    companion object {
        /**
         * This relative prefix is shared by all four paths; for example, receipt id "abc" gives
         * "mobilepaynumber-restapi/api/v1/receipts/abc".
         */
        private const val PAYMENTS_ENDPOINT = "mobilepaynumber-restapi/api/v1"
    }
}
