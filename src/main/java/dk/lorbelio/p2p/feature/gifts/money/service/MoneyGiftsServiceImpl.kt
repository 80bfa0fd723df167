/*
 * Calls the backend's money gift REST endpoints to create a gift, pay it out to a shop or to the
 * recipient, and fetch receipts and confirmation details. Every call switches to the injected
 * dispatcher and builds a request from the backend client with an endpoint path and identity field
 * naming. It then sets the response class and sends a GET or POST. Receipt and payout calls turn
 * the result into a typed ServiceResult through a private error mapper, while creation and
 * confirmation details return the builder's ServiceResult2 unchanged.
 */
package dk.lorbelio.p2p.feature.gifts.money.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.gifts.model.GetMoneyGiftMyShopPayOutConfirmationDetailsResponse
import dk.lorbelio.p2p.feature.gifts.model.GetMoneyGiftSelfPayOutConfirmationDetailsResponse
import dk.lorbelio.p2p.feature.gifts.money.model.CreateMoneyGiftRequest
import dk.lorbelio.p2p.feature.gifts.money.model.CreateMoneyGiftResponse
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GetPayOutMoneyGiftToMyShopReceiptResponse
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.MyShopUnknownResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.PayOutMoneyGiftToMyShopRequest
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GetPayOutMoneyGiftToSelfReceiptResponse
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.UnknownErrorResult
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.PayOutMoneyGiftToSelfRequest
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.mapErrorCodes
import dk.lorbelio.p2p.service.model.toServiceResult
import money.receive.failure.ServiceFailure as PayOutGiftServiceError
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Each request runs inside withContext on the injected dispatcher, so the calling coroutine
 * suspends until the network call finishes rather than blocking its own thread.
 */
class MoneyGiftsServiceImpl(private val ioDispatcher: CoroutineDispatcher) : MoneyGiftService {

    companion object

    /**
     * This getter has no backing field, so each read asks the application instance for its current
     * backend, and that instance must exist before any method here is called.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    override suspend fun createMoneyGift(
        amount: BigDecimal,
        currencyCode: String
    ): ServiceResult2<CreateMoneyGiftResponse> {
        return withContext(ioDispatcher) {
            // With Gson's IDENTITY policy, JSON keys match the Kotlin property names exactly. The
            // amount and currency code are sent in the POST body.
            build<CreateMoneyGiftResponse>(intrepidBackend, "moneygifts-restapi/api/v1/money-gifts", FieldNamingPolicy.IDENTITY)
                .setResponseClass(CreateMoneyGiftResponse::class.java)
                .post(CreateMoneyGiftRequest(amount, currencyCode))
        }
    }

    /**
     * Receipt errors are not told apart by code. Any ServiceError is wrapped whole in
     * MyShopUnknownResult.UnknownServiceError so the caller still has the original error.
     */
    override suspend fun getPayOutMoneyGiftToMyShopReceipt(moneyGiftId: String): ServiceResult<GetPayOutMoneyGiftToMyShopReceiptResponse, MyShopUnknownResult> {
        return withContext(ioDispatcher) {
            build<GetPayOutMoneyGiftToMyShopReceiptResponse>(intrepidBackend, "moneygifts-restapi/api/v1/money-gifts/$moneyGiftId/payout/myshop/receipt", FieldNamingPolicy.IDENTITY)
                .setResponseClass(GetPayOutMoneyGiftToMyShopReceiptResponse::class.java)
                .get()
                .toServiceResult(::mapGetPayOutToMyShopReceiptError)
        }
    }

    /**
     * This follows the shop receipt call but uses the recipient path. Failures become
     * UnknownErrorResult.UnknownServiceError.
     */
    override suspend fun getPayOutMoneyGiftToSelfReceipt(moneyGiftId: String): ServiceResult<GetPayOutMoneyGiftToSelfReceiptResponse, UnknownErrorResult> {
        return withContext(ioDispatcher) {
            build<GetPayOutMoneyGiftToSelfReceiptResponse>(intrepidBackend, "moneygifts-restapi/api/v1/money-gifts/$moneyGiftId/payout/recipient/receipt", FieldNamingPolicy.IDENTITY)
                .setResponseClass(GetPayOutMoneyGiftToSelfReceiptResponse::class.java)
                .get()
                .toServiceResult(::mapGetPayOutToSelfReceiptError)
        }
    }

    override suspend fun payOutMoneyGiftToMyShop(
        orderId: String,
        moneyGiftId: String,
        myShopId: String
    ): ServiceResult<Unit, PayOutGiftServiceError> {
        return withContext(ioDispatcher) {
            // The gift id goes into the URL path, while the order id and shop id travel in the
            // POST body. Success carries Unit, so no response payload is read.
            build<Unit>(intrepidBackend, "moneygifts-restapi/api/v1/money-gifts/$moneyGiftId/payout/myshop", FieldNamingPolicy.IDENTITY)
                .setResponseClass(Unit::class.java)
                .post(PayOutMoneyGiftToMyShopRequest(orderId, myShopId))
                .toServiceResult(::mapPayOutError)
        }
    }

    override suspend fun payOutMoneyGiftToSelf(orderId: String, moneyGiftId: String): ServiceResult<Unit, PayOutGiftServiceError> {
        return withContext(ioDispatcher) {
            // Only the order id is sent in the body. Failures share mapPayOutError with the shop
            // payout, so both payout kinds report the same error cases.
            build<Unit>(intrepidBackend, "moneygifts-restapi/api/v1/money-gifts/$moneyGiftId/payout/recipient", FieldNamingPolicy.IDENTITY)
                .setResponseClass(Unit::class.java)
                .post(PayOutMoneyGiftToSelfRequest(orderId))
                .toServiceResult(::mapPayOutError)
        }
    }

    override suspend fun getMyShopConfirmationDetails(
        moneyGiftId: String,
        myShopId: String?
    ): ServiceResult2<GetMoneyGiftMyShopPayOutConfirmationDetailsResponse> = withContext(ioDispatcher) {
        build<GetMoneyGiftMyShopPayOutConfirmationDetailsResponse>(intrepidBackend, "moneygifts-restapi/api/v1/money-gifts/$moneyGiftId/payout/myshop/confirm-details", FieldNamingPolicy.IDENTITY)
            .addQueryParam("myShopId", myShopId)
            .setResponseClass(GetMoneyGiftMyShopPayOutConfirmationDetailsResponse::class.java)
            .get()
    }

    override suspend fun getSelfConfirmationDetails(moneyGiftId: String): ServiceResult2<GetMoneyGiftSelfPayOutConfirmationDetailsResponse> = withContext(ioDispatcher) {
        build<GetMoneyGiftSelfPayOutConfirmationDetailsResponse>(intrepidBackend, "moneygifts-restapi/api/v1/money-gifts/$moneyGiftId/payout/recipient/confirm-details", FieldNamingPolicy.IDENTITY)
            .setResponseClass(GetMoneyGiftSelfPayOutConfirmationDetailsResponse::class.java)
            .get()
    }

    /**
     * This wraps every error as unknown. It is used only by the shop receipt call.
     */
    private fun mapGetPayOutToMyShopReceiptError(e: ServiceError): MyShopUnknownResult {
        return MyShopUnknownResult.UnknownServiceError(e)
    }

    private fun mapGetPayOutToSelfReceiptError(e: ServiceError): UnknownErrorResult {
        return UnknownErrorResult.UnknownServiceError(e)
    }

    /**
     * The HighRiskActionAuthorization check runs before any code matching, so an error of that
     * type with code 5001 becomes HighRiskActionError, not ReceiverBlocked. Other errors go to
     * mapErrorCodes with "MFT" and the code pairs. The trailing lambda supplies
     * UnknownServiceError when no pair applies.
     */
    private fun mapPayOutError(error: ServiceError): PayOutGiftServiceError {
        return if (error.errorType == ServiceError.ErrorType.HighRiskActionAuthorization) {
            PayOutGiftServiceError.HighRiskActionError(error)
        } else error.mapErrorCodes(
            "MFT",
            "3" to PayOutGiftServiceError.AlreadyPaidOut(error),
            "5001" to PayOutGiftServiceError.ReceiverBlocked(error),
            "5002" to PayOutGiftServiceError.SendersDailyLimitExceeded(error),
            "5003" to PayOutGiftServiceError.SendersYearlyLimitExceeded(error),
            "5004" to PayOutGiftServiceError.ReceiversYearlyLimitExceeded(error),
            "5005" to PayOutGiftServiceError.ReservationFailed(error),
        ) { PayOutGiftServiceError.UnknownServiceError(error) }
    }
}
