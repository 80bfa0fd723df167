/*
 * Declares coroutine-style remote calls for P2P receipts, payment submission and contact
 * validation. Each call delivers, through its continuation, a ServiceResult that pairs a response
 * model with an error type.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pContactResponse;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pPayment;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pPaymentResponse;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceiptResponse;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReceiverReceiptResponse;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pReversalReceiptResponse;
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.P2pValidation;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface P2pReceiptRepository {

    /**
     * The three receipt fetches are keyed by payment id and report their failures as
     * ServiceFailure.
     */
    Object fetchReceiverReceipt(@NotNull String paymentId, @NotNull Continuation<? super ServiceResult<P2pReceiverReceiptResponse, ? extends ServiceFailure>> continuation);

    Object fetchReversalReceipt(@NotNull String paymentId, @NotNull Continuation<? super ServiceResult<P2pReversalReceiptResponse, ? extends ServiceFailure>> continuation);

    Object fetchReceipt(@NotNull String paymentId, @NotNull Continuation<? super ServiceResult<P2pReceiptResponse, ? extends ServiceFailure>> continuation);

    /**
     * Only submission uses ConfirmError as its error type, and P2pPaymentResultMapper turns a
     * result of exactly this shape into a PaymentResult.
     */
    Object submitP2pPayment(@NotNull P2pPayment p2pPayment, @NotNull Continuation<? super ServiceResult<P2pPaymentResponse, ? extends ConfirmError>> continuation);

    /**
     * Contact validation takes a P2pValidation and delivers a P2pContactResponse or a
     * ServiceFailure.
     */
    Object validateContact(@NotNull P2pValidation p2pValidation, @NotNull Continuation<? super ServiceResult<P2pContactResponse, ? extends ServiceFailure>> continuation);
}
