/*
 * Declares suspend operations on a box, each keyed by a String id: fetching the general receipt,
 * three payout receipts and a receipt PDF; confirming payouts to a bank account, a user or a shop;
 * and validating and confirming a pay-in. Every operation wraps its outcome in a ServiceResult
 * whose failure type depends on the flow. Callers must therefore handle the error type that
 * matches the call, not one shared type. Methods that belong to the same payout flow share a
 * failure type.
 */
package dk.lorbelio.p2p.service.box;

import dk.lorbelio.p2p.feature.box.model.ConfirmPayInData;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInRequest;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayInResponse;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutAccountRequest;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutAccountResponse;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMobilePayUserRequest;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMobilePayUserResponse;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMyShopRequest;
import dk.lorbelio.p2p.feature.box.model.ConfirmPayOutMyShopResponse;
import dk.lorbelio.p2p.feature.box.model.PayOutBankAccountReceiptResponse;
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserReceiptResponse;
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopReceiptResponse;
import dk.lorbelio.p2p.feature.box.model.ReceiptResponse;
import dk.lorbelio.p2p.feature.box.model.ValidatePayInMobilePayUserRequest;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Api for getting value from the box.
 */
public interface BoxService {

    /**
     * These are Kotlin suspend functions as called from Java. Each returns either the
     * ServiceResult or the coroutine suspension marker, which is why the return type is Object.
     */
    Object getReceipt(@NotNull String id,
            @NotNull Continuation<? super ServiceResult<ReceiptResponse, ? extends BoxFetchResult>> continuation);

    /**
     * Shares the PaymentError failure type with confirmPayOutAccount, the bank-account
     * confirmation, so both can use the same error handling.
     */
    Object getPayOutBankAccountReceipt(@NotNull String id,
            @NotNull Continuation<? super ServiceResult<PayOutBankAccountReceiptResponse, ? extends PaymentError>> continuation);

    /**
     * Fails with BoxFailure, the same failure type as getPayOutMobilePayUserReceipt, so confirming
     * and fetching the receipt for this payout report errors alike.
     */
    Object confirmPayOutMobilePayUser(@NotNull String id,
            @NotNull ConfirmPayOutMobilePayUserRequest confirmPayOutMobilePayUserRequest,
            @NotNull Continuation<? super ServiceResult<ConfirmPayOutMobilePayUserResponse, ? extends BoxFailure>> continuation);

    /**
     * Succeeds with ConfirmPayInData rather than a response object and fails with
     * PaymentRejection, a failure type that no other method here uses.
     */
    Object validatePayInMobilePayUser(@NotNull String id, @NotNull ValidatePayInMobilePayUserRequest validatePayInMobilePayUserRequest,
            @NotNull Continuation<? super ServiceResult<ConfirmPayInData, ? extends PaymentRejection>> continuation);

    /**
     * Pairs with confirmPayOutMyShop through the shared TransferFailure failure type.
     */
    Object getPayOutMyShopReceipt(@NotNull String id,
            @NotNull Continuation<? super ServiceResult<PayOutMyShopReceiptResponse, ? extends TransferFailure>> continuation);

    /**
     * Succeeds with the PDF's raw bytes. number, firstText and secondText are passed on to the
     * implementation together with the id, and failures come back as BoxActionResult.
     */
    Object getReceiptPdf(@NotNull String id, int number, @NotNull String firstText, @NotNull String secondText,
            @NotNull Continuation<? super ServiceResult<byte[], ? extends BoxActionResult>> continuation);

    Object confirmPayOutAccount(@NotNull String id, @NotNull ConfirmPayOutAccountRequest confirmPayOutAccountRequest,
            @NotNull Continuation<? super ServiceResult<ConfirmPayOutAccountResponse, ? extends PaymentError>> continuation);

    Object getPayOutMobilePayUserReceipt(@NotNull String id,
            @NotNull Continuation<? super ServiceResult<PayOutMobilePayUserReceiptResponse, ? extends BoxFailure>> continuation);

    Object confirmPayOutMyShop(@NotNull String id, @NotNull ConfirmPayOutMyShopRequest confirmPayOutMyShopRequest,
            @NotNull Continuation<? super ServiceResult<ConfirmPayOutMyShopResponse, ? extends TransferFailure>> continuation);

    /**
     * Fails with BoxErrorState, unlike validatePayInMobilePayUser, which fails with
     * PaymentRejection, so the two pay-in calls need separate error handling.
     */
    Object confirmPayIn(@NotNull String id, @NotNull ConfirmPayInRequest confirmPayInRequest,
            @NotNull Continuation<? super ServiceResult<ConfirmPayInResponse, ? extends BoxErrorState>> continuation);
}
