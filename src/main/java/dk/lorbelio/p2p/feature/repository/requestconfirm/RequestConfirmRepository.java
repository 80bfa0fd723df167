package dk.lorbelio.p2p.feature.repository.requestconfirm;

import dk.lorbelio.p2p.service.model.PaymentWithDetails;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Every call needs a token. Confirm and reject take the full PaymentWithDetails, while the lookup
 * takes only a request id.
 */
public interface RequestConfirmRepository {
    @NotNull
    Observable<RequestConfirmResult> confirmPayment(@NotNull PaymentWithDetails paymentWithDetails, @NotNull String token);

    @NotNull
    Observable<RequestConfirmResult> getRequestConfirm(@NotNull String requestId, @NotNull String token);

    @NotNull
    Observable<RequestConfirmResult> rejectPayment(@NotNull PaymentWithDetails paymentWithDetails, @NotNull String token);
}
