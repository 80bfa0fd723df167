/*
 * Declares the remote gift operations as Kotlin suspend functions: each takes a Continuation and
 * returns Object, which is either the ServiceResult or the coroutine-suspended marker. Every
 * result is a ServiceResult that pairs a success value with an error type, and methods whose
 * success carries no data return Unit. The error type differs between methods, so callers must
 * handle each method's own failure family rather than assume one shared error.
 */
package dk.lorbelio.p2p.feature.gifts.service;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.gifts.deliveryoptions.GiftDeliveryError;
import dk.lorbelio.p2p.feature.gifts.model.CreateGiftResponse;
import dk.lorbelio.p2p.feature.gifts.model.GetGiftReceiptResponse;
import dk.lorbelio.p2p.feature.gifts.model.GetPurchaseOverviewResponse;
import dk.lorbelio.p2p.feature.gifts.model.GetUnwrappingDetailsResponse;
import dk.lorbelio.p2p.feature.gifts.model.GetWrappingsResponse;
import dk.lorbelio.p2p.feature.gifts.model.GiftType;
import dk.lorbelio.p2p.feature.gifts.model.GiftsServiceError;
import dk.lorbelio.p2p.feature.gifts.model.NewActivitiesResponse;
import dk.lorbelio.p2p.feature.gifts.model.PurchaseGiftServiceError;
import dk.lorbelio.p2p.feature.gifts.model.RedeemGiftResponse;
import dk.lorbelio.p2p.feature.gifts.receive.ErrorResult;
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError;
import dk.lorbelio.p2p.feature.gifts.service.model.GetVaultItemsResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;

import app.gift.error.GiftError;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface GiftsRemoteService {
    /**
     * Failures arrive as GiftsServiceError, the family this method shares with
     * getUnwrappingDetails, getNewActivities, getVaultItems, getWrappings, createGift and
     * getPurchaseOverview.
     */
    Object getReceipt(@NotNull String giftId, @NotNull Continuation<? super ServiceResult<GetGiftReceiptResponse, ? extends GiftsServiceError>> continuation);

    /**
     * Succeeds with Unit only, and unlike the neighbouring giftId lookups its failure type is
     * ErrorResult from the receive package, not GiftsServiceError.
     */
    Object markGiftAsOpened(@NotNull String giftId, @NotNull Continuation<? super ServiceResult<Unit, ? extends ErrorResult>> continuation);

    Object getUnwrappingDetails(@NotNull String giftId, @NotNull Continuation<? super ServiceResult<GetUnwrappingDetailsResponse, ? extends GiftsServiceError>> continuation);

    /**
     * Succeeds with Unit, and failures are typed with GiftError from app.gift.error, a family no
     * other method in this interface uses.
     */
    Object cancelGift(@NotNull String giftId, @NotNull Continuation<? super ServiceResult<Unit, ? extends GiftError>> continuation);

    /**
     * Takes no argument but the continuation, so nothing selects which activities are returned.
     */
    Object getNewActivities(@NotNull Continuation<? super ServiceResult<NewActivitiesResponse, ? extends GiftsServiceError>> continuation);

    /**
     * recipientId may be null while deliveryTime may not.
     */
    Object saveScheduledDeliveryOption(@NotNull String giftId, @Nullable String recipientId, @NotNull String deliveryTime, @NotNull Continuation<? super ServiceResult<Unit, ? extends GiftDeliveryError>> continuation);

    /**
     * Needs both the giftId and a non-null paymentSourceId. Success is Unit, and failures use
     * PurchaseGiftServiceError, which only this method returns.
     */
    Object purchaseGift(@NotNull String giftId, @NotNull String paymentSourceId, @NotNull Continuation<? super ServiceResult<Unit, ? extends PurchaseGiftServiceError>> continuation);

    Object getVaultItems(@NotNull Continuation<? super ServiceResult<GetVaultItemsResponse, ? extends GiftsServiceError>> continuation);

    /**
     * Keyed by a redeem code instead of a giftId, and its failures are RedeemError, returned by no
     * other method here.
     */
    Object redeemGift(@NotNull String redeemCode, @NotNull Continuation<? super ServiceResult<RedeemGiftResponse, ? extends RedeemError>> continuation);

    /**
     * recipientId is required here. Use saveCodeDeliveryOption when no recipient may be given.
     */
    Object saveInstantDeliveryOption(@NotNull String giftId, @NotNull String recipientId, @NotNull Continuation<? super ServiceResult<Unit, ? extends GiftDeliveryError>> continuation);

    /**
     * This accepts a null recipientId, unlike saveInstantDeliveryOption.
     */
    Object saveCodeDeliveryOption(@NotNull String giftId, @Nullable String recipientId, @NotNull Continuation<? super ServiceResult<Unit, ? extends GiftDeliveryError>> continuation);

    /**
     * Takes a GiftType value, whereas createGift below takes giftType as a plain String, so
     * callers convert between the two themselves.
     */
    Object getWrappings(@NotNull GiftType giftType, @NotNull Continuation<? super ServiceResult<GetWrappingsResponse, ? extends GiftsServiceError>> continuation);

    /**
     * All four arguments are non-null Strings, giftType included, and a successful call yields a
     * CreateGiftResponse.
     */
    Object createGift(@NotNull String wrappingThemeId, @NotNull String greeting, @NotNull String giftType, @NotNull String giftItemId, @NotNull Continuation<? super ServiceResult<CreateGiftResponse, ? extends GiftsServiceError>> continuation);

    Object getPurchaseOverview(@NotNull String giftId, @NotNull Continuation<? super ServiceResult<GetPurchaseOverviewResponse, ? extends GiftsServiceError>> continuation);
}
