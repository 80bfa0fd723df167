/*
 * Declares the money gift backend operations as Kotlin suspend functions seen from Java. Each
 * takes a trailing Continuation and returns Object, which is either the finished result or
 * Kotlin's suspension marker. Gifts are created from an amount and a currency code, received gifts
 * are paid out either to the user or to a MyShop, and receipts and confirmation details are
 * fetched per gift id. The two payouts report failures as ServiceFailure subtypes, the two receipt
 * calls use their own unknown-result error types, and creation and confirmation details return
 * ServiceResult2.
 */
package dk.lorbelio.p2p.feature.gifts.money.service;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.gifts.model.GetMoneyGiftMyShopPayOutConfirmationDetailsResponse;
import dk.lorbelio.p2p.feature.gifts.model.GetMoneyGiftSelfPayOutConfirmationDetailsResponse;
import dk.lorbelio.p2p.feature.gifts.money.model.CreateMoneyGiftResponse;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.GetPayOutMoneyGiftToMyShopReceiptResponse;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop.MyShopUnknownResult;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.GetPayOutMoneyGiftToSelfReceiptResponse;
import dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self.UnknownErrorResult;
import dk.lorbelio.p2p.service.ServiceResult2;
import dk.lorbelio.p2p.service.model.ServiceResult;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

import money.receive.failure.ServiceFailure;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MoneyGiftService {
    /**
     * All three ids are required, and success carries only Unit, so the caller learns nothing
     * beyond success or a ServiceFailure.
     */
    Object payOutMoneyGiftToMyShop(@NotNull String orderId, @NotNull String moneyGiftId, @NotNull String myShopId, @NotNull Continuation<? super ServiceResult<Unit, ? extends ServiceFailure>> continuation);

    Object payOutMoneyGiftToSelf(@NotNull String orderId, @NotNull String moneyGiftId, @NotNull Continuation<? super ServiceResult<Unit, ? extends ServiceFailure>> continuation);

    /**
     * The amount is a BigDecimal, so decimal values stay exact instead of passing through binary
     * floating point, and the currency travels as a separate code.
     */
    Object createMoneyGift(@NotNull BigDecimal amount, @NotNull String currencyCode, @NotNull Continuation<? super ServiceResult2<CreateMoneyGiftResponse>> continuation);

    /**
     * The error type here is MyShopUnknownResult rather than ServiceFailure, so callers must
     * handle receipt errors apart from payout errors.
     */
    Object getPayOutMoneyGiftToMyShopReceipt(@NotNull String moneyGiftId, @NotNull Continuation<? super ServiceResult<GetPayOutMoneyGiftToMyShopReceiptResponse, ? extends MyShopUnknownResult>> continuation);

    Object getPayOutMoneyGiftToSelfReceipt(@NotNull String moneyGiftId, @NotNull Continuation<? super ServiceResult<GetPayOutMoneyGiftToSelfReceiptResponse, ? extends UnknownErrorResult>> continuation);

    /**
     * myShopId is the only nullable parameter in the interface, so these confirmation details can
     * be requested without a shop id.
     */
    Object getMyShopConfirmationDetails(@NotNull String moneyGiftId, @Nullable String myShopId, @NotNull Continuation<? super ServiceResult2<GetMoneyGiftMyShopPayOutConfirmationDetailsResponse>> continuation);

    Object getSelfConfirmationDetails(@NotNull String moneyGiftId, @NotNull Continuation<? super ServiceResult2<GetMoneyGiftSelfPayOutConfirmationDetailsResponse>> continuation);
}
