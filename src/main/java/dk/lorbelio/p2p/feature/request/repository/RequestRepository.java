/*
 * Declares the suspending operations of the request feature's data layer. They load generic,
 * requester and payer receipts; cancel, reject and pay a request; prepare a request for chosen
 * recipients; fetch its payment data; confirm it with a PIN, sender and payers; and validate lists
 * of requests. Each method takes a Continuation and returns Object, which is the Kotlin coroutine
 * convention for a suspending function seen from Java. The typed result reaches the caller through
 * the continuation, or the returned Object is that result or the coroutine library's suspension
 * marker. Results are feature-level result types rather than the service layer's ServiceResult
 * wrappers.
 */
package dk.lorbelio.p2p.feature.request.repository;

import dk.lorbelio.p2p.feature.request.repository.model.ConfirmRequest;
import dk.lorbelio.p2p.feature.request.repository.model.PayerReceiptResult;
import dk.lorbelio.p2p.feature.request.repository.model.PrepareRequestResult;
import dk.lorbelio.p2p.feature.request.repository.model.RequestCancellationResult;
import dk.lorbelio.p2p.feature.request.repository.model.RequestPayer;
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentDataResult;
import dk.lorbelio.p2p.feature.request.repository.model.RequestPaymentResult;
import dk.lorbelio.p2p.feature.request.repository.model.RequestReceiptResult;
import dk.lorbelio.p2p.feature.request.repository.model.RequestRejectionResult;
import dk.lorbelio.p2p.feature.request.repository.model.RequestValidationResult;
import dk.lorbelio.p2p.service.model.SingleRequest;
import dk.lorbelio.p2p.ui.request.Recipient;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Instances come from RequestRepositoryModule.createRequestRepository by way of
 * RequestRepositoryFactory. Both validation methods accept lists of any SingleRequest subtype.
 * validateRequestsForPayment also takes the sender id and the amount, both as strings.
 */
public interface RequestRepository {

    /**
     * Load the receipt of a request
     */
    Object loadReceipt(@NotNull String requestId, @NotNull Continuation<? super RequestReceiptResult> continuation);

    /**
     * Cancel a request
     */
    Object cancelRequest(@NotNull String requestId, @NotNull Continuation<? super RequestCancellationResult> continuation);

    /**
     * Reject a request
     */
    Object rejectRequest(@NotNull String requestId, @NotNull Continuation<? super RequestRejectionResult> continuation);

    /**
     * Load the requester's receipt of a request
     */
    Object loadRequesterReceipt(@NotNull String requestId, @NotNull Continuation<? super RequestReceiptResult> continuation);

    /**
     * Pay a request
     */
    Object payRequest(@NotNull String requestId, @NotNull String pin, @NotNull Continuation<? super RequestPaymentResult> continuation);

    /**
     * Load the payer's receipt of a request
     */
    Object loadPayerReceipt(@NotNull String requestId, @NotNull Continuation<? super PayerReceiptResult> continuation);

    /**
     * Prepare request
     */
    Object prepareRequest(@NotNull List<Recipient> selectedRecipients, @NotNull Continuation<? super PrepareRequestResult> continuation);

    /**
     * Load the payment data of a request
     */
    Object getPaymentData(@NotNull String requestId, @NotNull Continuation<? super RequestPaymentDataResult> continuation);

    /**
     * Confirm request
     */
    Object confirmRequest(@NotNull String requestId, @NotNull String pin, @NotNull String senderId,
                          @NotNull List<RequestPayer> payers, @NotNull Continuation<? super ConfirmRequest> continuation);

    /**
     * Validate requests
     */
    Object validateRequests(@NotNull List<? extends SingleRequest> requests, @NotNull Continuation<? super RequestValidationResult> continuation);

    /**
     * Validate requests for payment
     */
    Object validateRequestsForPayment(@NotNull List<? extends SingleRequest> requests, @NotNull String senderId, @NotNull String amount,
                                               @NotNull Continuation<? super RequestValidationResult> continuation);
}
