package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pPayment;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Payment operations as Kotlin suspend functions; each result is delivered through the
 * continuation.
 */
public interface P2pPaymentRepository {

    @Nullable
    Object fetchPaymentByAlias(@NotNull String paymentId, @NotNull Continuation<? super ReceiverResult> continuation);

    @Nullable
    Object fetchPaymentStatus(@NotNull String paymentId, @NotNull Continuation<? super ReversalResult> continuation);

    @Nullable
    Object submitPayment(@NotNull P2pPayment payment, @NotNull Continuation<? super PaymentResult> continuation);

    /**
     * Like submitPayment, but it also takes a card token and a description and yields a
     * PaymentState.
     */
    @Nullable
    Object submitPaymentWithReference(@NotNull P2pPayment payment,
                                      @NotNull String cardToken,
                                      @NotNull String paymentDescription,
                                      @NotNull Continuation<? super PaymentState> continuation);

    @Nullable
    Object fetchPaymentDetails(@NotNull String paymentId, @NotNull Continuation<? super SenderResult> continuation);

    /**
     * The transfer date is passed as a String and the amount as BigDecimal.
     */
    @Nullable
    Object sendPaymentToAlias(@NotNull Alias alias,
                              @NotNull String transferDate,
                              @NotNull BigDecimal amount,
                              @NotNull Continuation<? super P2pConfirmState> continuation);
}
