/*
 * Contract for the my-shop data layer, written in the Java form of Kotlin suspend functions. Each
 * method takes a Continuation typed to its result and returns Object, which is either the result
 * or a suspension marker. Unlike MyShopService, the results are plain domain types such as
 * PaymentConfirmation instead of ServiceResult wrappers.
 */
package dk.lorbelio.p2p.feature.myshop.repository;

import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.myshop.service.model.ConfirmPaymentRequest;
import dk.lorbelio.p2p.feature.myshop.service.model.PaymentConfirmation;
import dk.lorbelio.p2p.feature.myshop.service.model.ReceiptData;
import dk.lorbelio.p2p.feature.myshop.service.model.ValidatePayment;
import dk.lorbelio.p2p.service.model.ReconciledReceipt;

import java.math.BigDecimal;
import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MyShopRepository {
    @Nullable
    Object confirmPayment(@NotNull ConfirmPaymentRequest confirmPaymentRequest, @NotNull Continuation<? super PaymentConfirmation> continuation);

    @Nullable
    Object getReceiptData(@NotNull String id, @NotNull Continuation<? super ReceiptData> continuation);

    @Nullable
    Object getReconciledReceipt(@NotNull String paymentId, @NotNull Continuation<? super ReconciledReceipt> continuation);

    /**
     * Takes no key and yields the whole list of reconciled receipts.
     */
    @Nullable
    Object getReconciledReceipts(@NotNull Continuation<? super List<? extends ReconciledReceipt>> continuation);

    /**
     * Takes the payee as an Alias, whereas MyShopService.validatePayment takes a shop id and a raw
     * alias string.
     */
    @Nullable
    Object validatePayment(@NotNull BigDecimal amount, @NotNull Alias alias, @NotNull Continuation<? super ValidatePayment> continuation);
}
