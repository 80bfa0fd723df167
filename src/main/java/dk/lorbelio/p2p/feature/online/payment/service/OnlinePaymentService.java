/*
 * Declares the suspending operations on one online payment, each a Kotlin suspend function in its
 * Java form. The caller passes a Continuation last, and the returned Object is either the finished
 * result or the coroutine suspension marker. Every operation finishes with a ServiceResult that
 * pairs a success type with an error type of its own. The error side is a wildcard bound, so an
 * implementation may report any subtype of that error. A success of Unit, as for setting the
 * address, carries no data. The interface itself enforces no order between the calls, and the
 * payment id is the common key for all of them.
 */
package dk.lorbelio.p2p.feature.online.payment.service;

import dk.lorbelio.p2p.feature.online.payment.service.model.AcceptOnlinePaymentError;
import dk.lorbelio.p2p.feature.online.payment.service.model.AcceptOnlinePaymentResponse;
import dk.lorbelio.p2p.feature.online.payment.service.model.CreateOnlinePaymentRequestError;
import dk.lorbelio.p2p.feature.online.payment.service.model.CreateOnlinePaymentRequestResponse;
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentDetailsError;
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentDetailsResponse;
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentReceiptError;
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentReceiptResponse;
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentRedirectUrlError;
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentRedirectUrlResponse;
import dk.lorbelio.p2p.feature.online.payment.service.model.GetPaymentStatusError;
import dk.lorbelio.p2p.feature.online.payment.service.model.GetPaymentStatusResponse;
import dk.lorbelio.p2p.feature.online.payment.service.model.RejectOnlinePaymentError;
import dk.lorbelio.p2p.feature.online.payment.service.model.RejectOnlinePaymentResponse;
import dk.lorbelio.p2p.feature.online.payment.service.model.SetPaymentAddressError;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

/**
 * Each method is keyed by the payment id, and the other string parameters add what that one call
 * needs.
 */
public interface OnlinePaymentService {
    /**
     * The address is set by the ids of the home and the delivery address, for the payment id and
     * its request id.
     */
    Object setPaymentAddress(@NotNull String paymentId, @NotNull String requestId, @NotNull String homeAddressId, @NotNull String deliveryAddressId, @NotNull Continuation<? super ServiceResult<Unit, ? extends SetPaymentAddressError>> continuation);

    /**
     * Takes the payment id alone, so the details can be read before any reference or request id is
     * known to the caller.
     */
    Object getPaymentDetails(@NotNull String paymentId, @NotNull Continuation<? super ServiceResult<GetOnlinePaymentDetailsResponse, ? extends GetOnlinePaymentDetailsError>> continuation);

    /**
     * Address, reject, status, receipt and accept need the reference as well as the payment id. The
     * other calls take only the id.
     */
    Object rejectPayment(@NotNull String paymentId, @NotNull String reference, @NotNull Continuation<? super ServiceResult<RejectOnlinePaymentResponse, ? extends RejectOnlinePaymentError>> continuation);

    /**
     * Makes one status read. pollPaymentStatus has this same result and error type, so a caller
     * can swap one for the other without changing how it handles the result.
     */
    Object getPaymentStatus(@NotNull String paymentId, @NotNull String reference, @NotNull Continuation<? super ServiceResult<GetPaymentStatusResponse, ? extends GetPaymentStatusError>> continuation);

    /**
     * Needs no reference, so a redirect URL can be asked for with the payment id alone.
     */
    Object getPaymentRedirectUrl(@NotNull String paymentId, @NotNull Continuation<? super ServiceResult<GetOnlinePaymentRedirectUrlResponse, ? extends GetOnlinePaymentRedirectUrlError>> continuation);

    /**
     * The receipt is addressed by both the payment id and the reference, as status and rejection
     * are.
     */
    Object getPaymentReceipt(@NotNull String paymentId, @NotNull String reference, @NotNull Continuation<? super ServiceResult<GetOnlinePaymentReceiptResponse, ? extends GetOnlinePaymentReceiptError>> continuation);

    /**
     * The only operation that takes an accountId, which it needs in addition to the payment id and
     * the reference.
     */
    Object acceptPayment(@NotNull String paymentId, @NotNull String reference, @NotNull String accountId, @NotNull Continuation<? super ServiceResult<AcceptOnlinePaymentResponse, ? extends AcceptOnlinePaymentError>> continuation);

    // Repeats the status request until the predicate accepts the response.
    Object pollPaymentStatus(@NotNull String paymentId, @NotNull String reference, @NotNull Function1<? super GetPaymentStatusResponse, Boolean> isFinished, @NotNull Continuation<? super ServiceResult<GetPaymentStatusResponse, ? extends GetPaymentStatusError>> continuation);

    /**
     * Takes only the payment id, as getPaymentDetails and getPaymentRedirectUrl do, and has its
     * own response and error types.
     */
    Object createPaymentRequest(@NotNull String paymentId, @NotNull Continuation<? super ServiceResult<CreateOnlinePaymentRequestResponse, ? extends CreateOnlinePaymentRequestError>> continuation);
}
