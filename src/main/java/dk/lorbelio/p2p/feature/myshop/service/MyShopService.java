/*
 * Contract for the my-shop remote calls, in the same Continuation-based suspend form as
 * MyShopRepository. Each result arrives as a ServiceResult that pairs a success response type with
 * an error type. The payment calls use MyShopPaymentErrorResponse, the shop-name lookup uses
 * GetShopNameErrorResponse, and the receipt fetch uses the general ServiceError.
 */
package dk.lorbelio.p2p.feature.myshop.service;

import dk.lorbelio.p2p.feature.myshop.service.model.ConfirmPaymentRequest;
import dk.lorbelio.p2p.feature.myshop.service.model.ConfirmPaymentResponse;
import dk.lorbelio.p2p.feature.myshop.service.model.GetMyShopReceiptResponse;
import dk.lorbelio.p2p.feature.myshop.service.model.GetShopNameErrorResponse;
import dk.lorbelio.p2p.feature.myshop.service.model.GetShopNameResponse;
import dk.lorbelio.p2p.feature.myshop.service.model.MyShopPaymentErrorResponse;
import dk.lorbelio.p2p.feature.myshop.service.model.MyShopPaymentValidationResponse;
import dk.lorbelio.p2p.service.model.ServiceError;
import dk.lorbelio.p2p.service.model.ServiceResult;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MyShopService {
    @Nullable
    Object confirmPayment(@NotNull ConfirmPaymentRequest confirmPaymentRequest, @NotNull Continuation<? super ServiceResult<ConfirmPaymentResponse, ? extends MyShopPaymentErrorResponse>> continuation);

    /**
     * This is the only method whose error type is exactly ServiceError; the others accept any
     * subtype of their error class.
     */
    @Nullable
    Object getMyShopReceipt(@NotNull String id, @NotNull Continuation<? super ServiceResult<GetMyShopReceiptResponse, ServiceError>> continuation);

    @Nullable
    Object getShopName(@NotNull String shopId, @NotNull Continuation<? super ServiceResult<GetShopNameResponse, ? extends GetShopNameErrorResponse>> continuation);

    /**
     * Here the payee is a plain alias string, sent together with the shop id and the amount.
     */
    @Nullable
    Object validatePayment(@NotNull String shopId, @NotNull BigDecimal amount, @NotNull String aliasValue, @NotNull Continuation<? super ServiceResult<MyShopPaymentValidationResponse, ? extends MyShopPaymentErrorResponse>> continuation);
}
