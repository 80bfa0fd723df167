package dk.lorbelio.p2p.feature.repository.requestconfirm;

import dk.lorbelio.p2p.service.model.PaymentWithDetails;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

/**
 * Confirm and reject take the full PaymentWithDetails and the paying card's checksum, while the
 * lookup takes only the request's pay key and type.
 */
public interface RequestConfirmRepository {
    @NotNull
    Observable<RequestConfirmResult> confirmPayment(@NotNull PaymentWithDetails paymentWithDetails, @NotNull String paymentCardChecksum);

    @NotNull
    Observable<RequestConfirmResult> getRequestConfirm(@NotNull String payKey, @NotNull String payType);

    @NotNull
    Observable<RequestConfirmResult> rejectPayment(@NotNull PaymentWithDetails paymentWithDetails, @NotNull String paymentCardChecksum);
}
