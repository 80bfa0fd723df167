/*
 * Wraps the gifts REST endpoints of the Intrepid backend as suspend functions that return
 * ServiceResult values. Every public method follows the same path: it moves to ioDispatcher,
 * builds a request for a gifts-restapi path with IDENTITY field naming, sends GET, POST or PUT,
 * and turns the outcome into a ServiceResult through one of the private error mappers. Those
 * mappers turn a ServiceError into an error type specific to the feature, using GFT codes. The
 * class keeps no mutable state, and the backend is looked up again on every call, so requests need
 * no particular order.
 */
package dk.lorbelio.p2p.feature.gifts.service

import com.google.gson.FieldNamingPolicy
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDeliveryError
import dk.lorbelio.p2p.feature.gifts.model.CreateGiftRequest
import dk.lorbelio.p2p.feature.gifts.model.CreateGiftResponse
import dk.lorbelio.p2p.feature.gifts.model.GetGiftReceiptResponse
import dk.lorbelio.p2p.feature.gifts.model.GetPurchaseOverviewResponse
import dk.lorbelio.p2p.feature.gifts.model.GetUnwrappingDetailsResponse
import dk.lorbelio.p2p.feature.gifts.model.GetWrappingsResponse
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.model.GiftsServiceError
import dk.lorbelio.p2p.feature.gifts.model.NewActivitiesResponse
import dk.lorbelio.p2p.feature.gifts.model.PurchaseGiftRequest
import dk.lorbelio.p2p.feature.gifts.model.PurchaseGiftServiceError
import dk.lorbelio.p2p.feature.gifts.model.RedeemGiftRequest
import dk.lorbelio.p2p.feature.gifts.model.RedeemGiftResponse
import dk.lorbelio.p2p.feature.gifts.model.SaveInstantDeliveryOptionRequest
import dk.lorbelio.p2p.feature.gifts.model.SaveRedeemCodeDeliveryOptionRequest
import dk.lorbelio.p2p.feature.gifts.model.SaveScheduledDeliveryOptionRequest
import dk.lorbelio.p2p.feature.gifts.receive.ErrorResult
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError
import dk.lorbelio.p2p.feature.gifts.service.model.GetVaultItemsResponse
import app.gift.error.GiftError
import dk.lorbelio.p2p.service.backend.azure.build
import dk.lorbelio.p2p.service.backend.intrepid.IntrepidBackend
import dk.lorbelio.p2p.service.model.ServiceError
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.mapErrorCodes
import dk.lorbelio.p2p.service.model.toServiceResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * The only constructor dependency is the dispatcher; the backend comes from the application
 * singleton instead.
 */
class GiftsServiceImpl(
    private val ioDispatcher: CoroutineDispatcher,
) : GiftsRemoteService {

    companion object

    /**
     * The HighRiskActionAuthorization check runs before any code matching, so that error type wins
     * even if the error also carries one of the listed codes. Every pair below constructs its
     * error object eagerly, because arguments are evaluated before mapErrorCodes runs. The
     * trailing lambda builds Generic for anything the pairs do not name. Code 5007 is absent from
     * the list.
     */
    private fun mapPurchaseGiftError(serviceError: ServiceError): PurchaseGiftServiceError =
        if (serviceError.errorType == ServiceError.ErrorType.HighRiskActionAuthorization) {
            PurchaseGiftServiceError.HighRiskAction(serviceError)
        } else {
            serviceError.mapErrorCodes(
                "GFT",
                "5000" to PurchaseGiftServiceError.ReceiverDoesNotHaveAccount(serviceError),
                "5001" to PurchaseGiftServiceError.ReceiverAccountIsBlocked(serviceError),
                "5002" to PurchaseGiftServiceError.SenderDailyLimitsExceeded(serviceError),
                "5003" to PurchaseGiftServiceError.SenderYearlyLimitsExceeded(serviceError),
                "5004" to PurchaseGiftServiceError.ReceiverYearlyLimitsExceeded(serviceError),
                "5005" to PurchaseGiftServiceError.ReservationUnsuccessful(serviceError),
                "5006" to PurchaseGiftServiceError.SenderAccountIsBlockOrInsufficientFunds(serviceError),
                "5008" to PurchaseGiftServiceError.CardNotFound(serviceError),
                "5009" to PurchaseGiftServiceError.CardIsExpired(serviceError),
                "5010" to PurchaseGiftServiceError.CardIsBlocked(serviceError),
                "5011" to PurchaseGiftServiceError.EAccountBalanceLimitExceeded(serviceError),
                "13000" to PurchaseGiftServiceError.FraudSuspected(serviceError),
            ) { PurchaseGiftServiceError.Generic(serviceError) }
        }

    /**
     * The redeem mapper is shaped like the purchase mapper: a high-risk authorization error
     * short-circuits to RedeemErrorHighRiskAction before the GFT code table is consulted.
     */
    private fun mapRedeemError(serviceError: ServiceError): RedeemError =
        if (serviceError.errorType == ServiceError.ErrorType.HighRiskActionAuthorization) {
            RedeemError.RedeemErrorHighRiskAction(serviceError)
        } else {
            serviceError.mapErrorCodes(
                "GFT",
                "300" to RedeemError.RedeemErrorGiftNotPurchased(serviceError),
                "301" to RedeemError.RedeemErrorNoDeliveryOptionSelected(serviceError),
                "302" to RedeemError.RedeemErrorAlreadyRedeemed(serviceError),
                "303" to RedeemError.RedeemErrorMaxAttemptsUsed(serviceError),
                "306" to RedeemError.RedeemErrorExpired(serviceError),
                "307" to RedeemError.RedeemErrorCodeNotFound(serviceError),
                "330" to RedeemError.RedeemErrorCannotReceiveOwnGift(serviceError),
                "340" to RedeemError.RedeemErrorUserNotLockedRecipient(serviceError),
                "351" to RedeemError.RedeemErrorRecipientLimitReached(serviceError),
            ) { RedeemError.RedeemErrorGeneric(serviceError) }
        }

    /**
     * A getter rather than a stored value means BaseApplication.getInstance() is read on every
     * request. A request made before the application instance and its backend exist would reach
     * this line first.
     */
    private val intrepidBackend: IntrepidBackend
        get() = BaseApplication.getInstance().intrepidBackend

    /**
     * Only used by cancelGift; codes 304 and 305 are the only ones given their own variants here.
     */
    private fun mapCancelGiftError(serviceError: ServiceError): GiftError =
        serviceError.mapErrorCodes(
            "GFT",
            "304" to GiftError.GiftAlreadyDelivered(serviceError),
            "305" to GiftError.GiftAlreadyRedeemed(serviceError),
        ) { GiftError.Generic(serviceError) }

    /**
     * Shared by all three delivery-option endpoints (scheduled, instant, redeem-code), so a new
     * delivery error code added here applies to each of them.
     */
    private fun mapDeliveryError(serviceError: ServiceError): GiftDeliveryError =
        serviceError.mapErrorCodes(
            "GFT",
            "330" to GiftDeliveryError.CannotReceiveOwnGift(serviceError),
            "331" to GiftDeliveryError.RecipientBlocked(serviceError),
            "350" to GiftDeliveryError.OnePerRecipientLimit(serviceError),
        ) { GiftDeliveryError.Generic(serviceError) }

    /**
     * Ignores codes and error type entirely: every failure from the endpoints that use this mapper
     * becomes GiftsServiceError.Unknown wrapping the original error.
     */
    private fun mapError(serviceError: ServiceError): GiftsServiceError = GiftsServiceError.Unknown(serviceError)

    /**
     * Like mapError, this does no code inspection; every failure marking a gift opened becomes
     * UnknownServiceError.
     */
    private fun mapMarkGiftAsOpenedError(serviceError: ServiceError): ErrorResult =
        ErrorResult.UnknownServiceError(serviceError)

    /**
     * Uses the v2 receipt path. setResponseClass gives the builder the concrete class for the
     * response body, alongside the reified type argument. The result of get() is converted in
     * place, so the request finishes inside withContext before this function resumes.
     */
    override suspend fun getReceipt(giftId: String): ServiceResult<GetGiftReceiptResponse, GiftsServiceError> =
        withContext(ioDispatcher) {
            build<GetGiftReceiptResponse>(
                intrepidBackend,
                "gifts-restapi/api/v2/gifts/$giftId/receipt",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(GetGiftReceiptResponse::class.java)
                .get()
                .toServiceResult(::mapError)
        }

    /**
     * POST with a null body: the gift id in the path is all the server receives, and the Unit type
     * means no response body is read into a model.
     */
    override suspend fun markGiftAsOpened(giftId: String): ServiceResult<Unit, ErrorResult> =
        withContext(ioDispatcher) {
            // giftId is interpolated straight into the path with no encoding or validation, so an
            // id containing a slash would change the path segments.
            build<Unit>(
                intrepidBackend,
                "gifts-restapi/api/v1/gifts/$giftId/mark-as-opened",
                FieldNamingPolicy.IDENTITY,
            )
                .post(null)
                .toServiceResult(::mapMarkGiftAsOpenedError)
        }

    /**
     * The same GET pattern as getReceipt, but on the v1 API, with failures collapsed by mapError.
     */
    override suspend fun getUnwrappingDetails(giftId: String): ServiceResult<GetUnwrappingDetailsResponse, GiftsServiceError> =
        withContext(ioDispatcher) {
            build<GetUnwrappingDetailsResponse>(
                intrepidBackend,
                "gifts-restapi/api/v1/gifts/$giftId/unwrapping-details",
                FieldNamingPolicy.IDENTITY
            )
                .setResponseClass(GetUnwrappingDetailsResponse::class.java)
                .get()
                .toServiceResult(::mapError)
        }

    /**
     * Like markGiftAsOpened this posts no body; only failures are translated, through
     * mapCancelGiftError.
     */
    override suspend fun cancelGift(giftId: String): ServiceResult<Unit, GiftError> =
        withContext(ioDispatcher) {
            build<Unit>(
                intrepidBackend,
                "gifts-restapi/api/v1/gifts/$giftId/cancel",
                FieldNamingPolicy.IDENTITY,
            )
                .post(null)
                .toServiceResult(::mapCancelGiftError)
        }

    /**
     * The only parameterless GET besides getVaultItems; the path carries no gift id.
     */
    override suspend fun getNewActivities(): ServiceResult<NewActivitiesResponse, GiftsServiceError> =
        withContext(ioDispatcher) {
            build<NewActivitiesResponse>(
                intrepidBackend,
                "gifts-restapi/api/v1/gifts/new-activities",
                FieldNamingPolicy.IDENTITY,
            )
                .setResponseClass(NewActivitiesResponse::class.java)
                .get()
                .toServiceResult(::mapError)
        }

    /**
     * recipientId may be null and is forwarded as is. deliveryTime is passed through as an
     * unchecked String, so any format rules are enforced only by the server.
     */
    override suspend fun saveScheduledDeliveryOption(
        giftId: String,
        recipientId: String?,
        deliveryTime: String,
    ): ServiceResult<Unit, GiftDeliveryError> {
        return withContext(ioDispatcher) {
            build<Unit>(
                intrepidBackend,
                "gifts-restapi/api/v1/gifts/$giftId/delivery/scheduled",
                FieldNamingPolicy.IDENTITY,
            )
                .put(SaveScheduledDeliveryOptionRequest(recipientId, deliveryTime))
                .toServiceResult(::mapDeliveryError)
        }
    }

    /**
     * paymentSourceId travels in the request body while giftId goes in the path. The Unit result
     * means a successful purchase returns nothing, and failures go through the most detailed
     * mapper in this class.
     */
    override suspend fun purchaseGift(
        giftId: String,
        paymentSourceId: String
    ): ServiceResult<Unit, PurchaseGiftServiceError> =
        withContext(ioDispatcher) {
            build<Unit>(
                intrepidBackend,
                "gifts-restapi/api/v1/gifts/$giftId/purchase",
                FieldNamingPolicy.IDENTITY,
            )
                .post(PurchaseGiftRequest(paymentSourceId))
                .toServiceResult(::mapPurchaseGiftError)
        }

    /**
     * Reads the vault listing with a GET on the v1 gifts path, using the same response-class
     * pattern as the other reads.
     */
    override suspend fun getVaultItems(): ServiceResult<GetVaultItemsResponse, GiftsServiceError> {
        return withContext(ioDispatcher) {
            build<GetVaultItemsResponse>(
                intrepidBackend,
                "gifts-restapi/api/v1/gifts/vault",
                FieldNamingPolicy.IDENTITY,
            )
                .setResponseClass(GetVaultItemsResponse::class.java)
                .get()
                .toServiceResult(::mapError)
        }
    }

    /**
     * Unlike the other gift calls, the redeem code goes in the POST body, not the path, and the
     * response is parsed into RedeemGiftResponse.
     */
    override suspend fun redeemGift(redeemCode: String): ServiceResult<RedeemGiftResponse, RedeemError> {
        return withContext(ioDispatcher) {
            build<RedeemGiftResponse>(
                intrepidBackend,
                "gifts-restapi/api/v1/gifts/redeem",
                FieldNamingPolicy.IDENTITY,
            )
                .setResponseClass(RedeemGiftResponse::class.java)
                .post(RedeemGiftRequest(redeemCode))
                .toServiceResult(::mapRedeemError)
        }
    }

    /**
     * recipientId is non-null here, unlike the scheduled and redeem-code variants, so an instant
     * delivery always names a recipient.
     */
    override suspend fun saveInstantDeliveryOption(
        giftId: String,
        recipientId: String
    ): ServiceResult<Unit, GiftDeliveryError> {
        return withContext(ioDispatcher) {
            build<Unit>(
                intrepidBackend,
                "gifts-restapi/api/v1/gifts/$giftId/delivery/instant",
                FieldNamingPolicy.IDENTITY,
            )
                .put(SaveInstantDeliveryOptionRequest(recipientId))
                .toServiceResult(::mapDeliveryError)
        }
    }

    /**
     * Same PUT shape as the other delivery options, on the redeem-code path, with an optional
     * recipient.
     */
    override suspend fun saveCodeDeliveryOption(
        giftId: String,
        recipientId: String?
    ): ServiceResult<Unit, GiftDeliveryError> {
        return withContext(ioDispatcher) {
            build<Unit>(
                intrepidBackend,
                "gifts-restapi/api/v1/gifts/$giftId/delivery/redeem-code",
                FieldNamingPolicy.IDENTITY,
            )
                .put(SaveRedeemCodeDeliveryOptionRequest(recipientId))
                .toServiceResult(::mapDeliveryError)
        }
    }

    /**
     * giftType is inserted into the query string through its toString, with no URL encoding. A
     * constant named ABC, for example, yields wrappings?giftType=ABC. This is a v2 endpoint.
     */
    override suspend fun getWrappings(giftType: GiftType): ServiceResult<GetWrappingsResponse, GiftsServiceError> {
        return withContext(ioDispatcher) {
            build<GetWrappingsResponse>(
                intrepidBackend,
                "gifts-restapi/api/v2/wrappings?giftType=$giftType",
                FieldNamingPolicy.IDENTITY,
            )
                .setResponseClass(GetWrappingsResponse::class.java)
                .get()
                .toServiceResult(::mapError)
        }
    }

    /**
     * giftType arrives here as a plain String, whereas getWrappings takes a GiftType, so callers
     * must convert. All four values go in the POST body, and a failure from this endpoint is
     * reported only as GiftsServiceError.Unknown.
     */
    override suspend fun createGift(
        wrappingThemeId: String,
        greeting: String,
        giftType: String,
        giftItemId: String
    ): ServiceResult<CreateGiftResponse, GiftsServiceError> {
        return withContext(ioDispatcher) {
            build<CreateGiftResponse>(
                intrepidBackend,
                "gifts-restapi/api/v1/gifts",
                FieldNamingPolicy.IDENTITY,
            )
                .setResponseClass(CreateGiftResponse::class.java)
                .post(CreateGiftRequest(wrappingThemeId, greeting, giftType, giftItemId))
                .toServiceResult(::mapError)
        }
    }

    /**
     * Fetches the v2 purchase overview for one gift, following the same GET pattern and mapError
     * fallback as getReceipt.
     */
    override suspend fun getPurchaseOverview(giftId: String): ServiceResult<GetPurchaseOverviewResponse, GiftsServiceError> {
        return withContext(ioDispatcher) {
            build<GetPurchaseOverviewResponse>(
                intrepidBackend,
                "gifts-restapi/api/v2/gifts/$giftId/purchase-overview",
                FieldNamingPolicy.IDENTITY,
            )
                .setResponseClass(GetPurchaseOverviewResponse::class.java)
                .get()
                .toServiceResult(::mapError)
        }
    }
}
