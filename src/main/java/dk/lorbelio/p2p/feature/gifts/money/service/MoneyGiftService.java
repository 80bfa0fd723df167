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

/**
 * Every method is a Kotlin suspend function, so the real result arrives through the Continuation,
 * not the Object return.
 */
public interface MoneyGiftService {
    @Nullable
    Object confirmPayOut(@NotNull String str, @NotNull String str2, @NotNull String str3, @NotNull Continuation<? super ServiceResult<Unit, ? extends ServiceFailure>> continuation);

    @Nullable
    Object confirmPayOutToSelf(@NotNull String str, @NotNull String str2, @NotNull Continuation<? super ServiceResult<Unit, ? extends ServiceFailure>> continuation);

    @Nullable
    Object createMoneyGift2(@NotNull BigDecimal bigDecimal, @NotNull String str, @NotNull Continuation<? super ServiceResult2<CreateMoneyGiftResponse>> continuation);

    @Nullable
    Object fetchMyShopPayOutReceipt(@NotNull String str, @NotNull Continuation<? super ServiceResult<GetPayOutMoneyGiftToMyShopReceiptResponse, ? extends MyShopUnknownResult>> continuation);

    @Nullable
    Object fetchSelfPayOutReceipt(@NotNull String str, @NotNull Continuation<? super ServiceResult<GetPayOutMoneyGiftToSelfReceiptResponse, ? extends UnknownErrorResult>> continuation);

    @Nullable
    Object getMyShopPayOutConfirmationDetails(@NotNull String str, @Nullable String str2, @NotNull Continuation<? super ServiceResult2<GetMoneyGiftMyShopPayOutConfirmationDetailsResponse>> continuation);

    @Nullable
    Object getSelfPayOutConfirmationDetails(@NotNull String str, @NotNull Continuation<? super ServiceResult2<GetMoneyGiftSelfPayOutConfirmationDetailsResponse>> continuation);
}
