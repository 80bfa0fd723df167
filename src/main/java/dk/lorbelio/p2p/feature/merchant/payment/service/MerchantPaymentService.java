/*
 * Declares merchant payment calls as Kotlin suspend functions seen from Java: each takes a
 * trailing Continuation and returns Object. By the coroutine convention, that Object is the
 * ServiceResult or the suspension marker.
 */
package dk.lorbelio.p2p.feature.merchant.payment.service;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentConfirmationScreenDetailsError;
import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentConfirmationScreenDetailsResponse;
import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentReservationServiceError;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MerchantPaymentService {
    @Nullable
    Object getConfirmationScreenDetails(@NotNull String str, @NotNull Continuation<? super ServiceResult<MerchantPaymentConfirmationScreenDetailsResponse, ? extends MerchantPaymentConfirmationScreenDetailsError>> continuation);

    /**
     * Reservation takes two non-null strings, succeeds with Unit and types its failures as
     * MerchantPaymentReservationServiceError.
     */
    @Nullable
    Object reserveMerchantPayment(@NotNull String str, @NotNull String str2, @NotNull Continuation<? super ServiceResult<Unit, ? extends MerchantPaymentReservationServiceError>> continuation);
}
