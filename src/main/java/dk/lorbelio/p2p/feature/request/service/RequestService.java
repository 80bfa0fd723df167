/*
 * Declares the suspending service calls behind request handling: fetching receipts, cancelling,
 * rejecting, paying, confirming and fetching payment data. Each result is a ServiceResult that
 * pairs a success type with an error type. Cancel, reject and pay succeed with Unit and carry
 * their own error types. The three receipt fetches and fetchPayment share RequestServiceError. The
 * Continuation parameter with an Object return is the Kotlin suspending-call convention, as in
 * RequestRepository.
 */
package dk.lorbelio.p2p.feature.request.service;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.request.repository.model.RequestPayer;
import dk.lorbelio.p2p.feature.request.service.model.CancelRequestServiceError;
import dk.lorbelio.p2p.feature.request.service.model.PayerReceiptResponse;
import dk.lorbelio.p2p.feature.request.service.model.RejectRequestServiceError;
import dk.lorbelio.p2p.feature.request.service.model.RequestConfirmResponse;
import dk.lorbelio.p2p.feature.request.service.model.RequestConfirmServiceError;
import dk.lorbelio.p2p.feature.request.service.model.RequestPaymentResponse;
import dk.lorbelio.p2p.feature.request.service.model.RequestPaymentServiceError;
import dk.lorbelio.p2p.feature.request.service.model.RequestReceiptResponse;
import dk.lorbelio.p2p.feature.request.service.model.RequesterReceiptResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

/**
 * Unlike RequestRepository.confirmRequest, confirmRequest here also takes recipientsId and
 * countryCode. fetchPayment is keyed by a token rather than a request id.
 */
public interface RequestService {

    /**
     * Fetch the receipt of a request
     */
    Object fetchReceipt(@NotNull String requestId, @NotNull Continuation<? super ServiceResult<RequestReceiptResponse, RequestServiceError>> continuation);

    /**
     * Cancel a request
     */
    Object cancelRequest(@NotNull String requestId, @NotNull Continuation<? super ServiceResult<Unit, ? extends CancelRequestServiceError>> continuation);

    /**
     * Reject a request
     */
    Object rejectRequest(@NotNull String requestId, @NotNull Continuation<? super ServiceResult<Unit, ? extends RejectRequestServiceError>> continuation);

    /**
     * Fetch the requester's receipt of a request
     */
    Object fetchRequesterReceipt(@NotNull String requestId, @NotNull Continuation<? super ServiceResult<RequesterReceiptResponse, RequestServiceError>> continuation);

    /**
     * Pay a request
     */
    Object payRequest(@NotNull String requestId, @NotNull String pin, @NotNull Continuation<? super ServiceResult<Unit, ? extends RequestPaymentServiceError>> continuation);

    /**
     * Fetch the payer's receipt of a request
     */
    Object fetchPayerReceipt(@NotNull String requestId, @NotNull Continuation<? super ServiceResult<PayerReceiptResponse, RequestServiceError>> continuation);

    /**
     * Confirm request
     */
    Object confirmRequest(@NotNull String requestId, @NotNull String pin, @NotNull String senderId,
                          @NotNull String recipientsId, @NotNull String countryCode,
                          @NotNull List<RequestPayer> payers,
                          @NotNull Continuation<? super ServiceResult<RequestConfirmResponse, ? extends RequestConfirmServiceError>> continuation);

    /**
     * Fetch the payment data of a request
     */
    Object fetchPayment(@NotNull String token, @NotNull Continuation<? super ServiceResult<RequestPaymentResponse, RequestServiceError>> continuation);
}
