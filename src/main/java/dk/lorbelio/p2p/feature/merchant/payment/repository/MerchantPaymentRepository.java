/*
 * Exposes merchant payment operations as Kotlin Flows of Result values, so callers collect
 * confirmation details or a reservation outcome rather than calling suspend functions.
 */
package dk.lorbelio.p2p.feature.merchant.payment.repository;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.merchant.payment.repository.model.MerchantPaymentConfirmationDetails;
import dk.lorbelio.p2p.feature.merchant.payment.repository.model.MerchantPaymentConfirmationDetailsError;
import dk.lorbelio.p2p.feature.merchant.payment.repository.model.MerchantPaymentReservationError;
import dk.lorbelio.p2p.feature.repository.Result;

import kotlinx.coroutines.flow.Flow;

import org.jetbrains.annotations.NotNull;

public interface MerchantPaymentRepository {
    @NotNull
    Flow<Result<MerchantPaymentConfirmationDetails, MerchantPaymentConfirmationDetailsError>> getConfirmationDetails(@NotNull String str);

    /**
     * reserveMerchantPayment takes two non-null strings and emits Unit on success or a
     * MerchantPaymentReservationError on failure.
     */
    @NotNull
    Flow<Result<Unit, MerchantPaymentReservationError>> reserveMerchantPayment(@NotNull String str, @NotNull String str2);
}
