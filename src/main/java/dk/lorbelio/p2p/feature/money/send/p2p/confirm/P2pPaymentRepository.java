/*
 * Declares coroutine-style operations for P2P payments. Each one takes its inputs plus a
 * Continuation, returns Object, and delivers its typed result through the continuation. Lookups
 * are keyed on a payment id string, while submitting and sending take a P2pPayment or an alias,
 * date and amount.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import dk.lorbelio.p2p.feature.contacts.Alias;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pPayment;

import java.math.BigDecimal;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface P2pPaymentRepository {

    Object fetchPaymentByAlias(@NotNull String paymentId, @NotNull Continuation<? super ReceiverResult> continuation);

    Object fetchPaymentStatus(@NotNull String paymentId, @NotNull Continuation<? super ReversalResult> continuation);

    Object submitPayment(@NotNull P2pPayment payment, @NotNull Continuation<? super PaymentResult> continuation);

    /**
     * Unlike submitPayment, this variant also takes a card token and a description, and it
     * delivers a PaymentState rather than a PaymentResult.
     */
    Object submitPaymentWithReference(@NotNull P2pPayment payment,
                                      @NotNull String cardToken,
                                      @NotNull String paymentDescription,
                                      @NotNull Continuation<? super PaymentState> continuation);

    Object fetchPaymentDetails(@NotNull String paymentId, @NotNull Continuation<? super SenderResult> continuation);

    /**
     * transferDate is passed as a String, so its format is decided by the implementation.
     */
    Object sendPaymentToAlias(@NotNull Alias alias,
                              @NotNull String transferDate,
                              @NotNull BigDecimal amount,
                              @NotNull Continuation<? super P2pConfirmState> continuation);
}
