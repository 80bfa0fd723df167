/*
 * Repository contract for online payment operations: accepting a payment, reading its details,
 * receipt, redirect, session and status, and setting its addresses. Each method is a Kotlin
 * suspend function seen from Java, with a Continuation last. It resumes with a Flow of a state or
 * result type rather than a single value, so callers collect the flow to observe it. All string
 * arguments are marked non-null, and paymentId comes first in every method.
 */
package dk.lorbelio.p2p.feature.online.payment.repository;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface OnlinePaymentRepository {
    Object acceptPayment(@NotNull String paymentId, @NotNull String sourceId, @NotNull String token, @NotNull Continuation<? super Flow<? extends AcceptPaymentState>> continuation);

    Object getOnlinePaymentData(@NotNull String paymentId, @NotNull Continuation<? super Flow<? extends PaymentDetailsState>> continuation);

    Object getOnlinePaymentReceipt(@NotNull String paymentId, @NotNull String receiptId, @NotNull Continuation<? super Flow<? extends RejectOnlinePaymentResult>> continuation);

    Object getOnlinePaymentRedirect(@NotNull String paymentId, @NotNull Continuation<? super Flow<? extends OnlinePaymentRedirectResult>> continuation);

    Object getOnlinePaymentSession(@NotNull String paymentId, @NotNull String sessionId, @NotNull Continuation<? super Flow<? extends OnlinePaymentReceiptState>> continuation);

    /**
     * Differs from getPaymentStatus by also needing a session id and by yielding
     * OnlinePaymentStatus rather than PaymentStatusState.
     */
    Object getOnlinePaymentStatus(@NotNull String paymentId, @NotNull String sessionId, @NotNull Continuation<? super Flow<? extends OnlinePaymentStatus>> continuation);

    Object getPaymentStatus(@NotNull String paymentId, @NotNull Continuation<? super Flow<? extends PaymentStatusState>> continuation);

    /**
     * The request id and the two address ids are passed as non-null strings. Nothing at this level
     * checks them for emptiness.
     */
    Object setPaymentAddress(@NotNull String paymentId, @NotNull String requestId, @NotNull String homeAddressId, @NotNull String deliveryAddressId, @NotNull Continuation<? super Flow<? extends SetPaymentAddressResult>> continuation);
}
