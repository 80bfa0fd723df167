/*
 * Suspend-style lookups of a payment card for a payment, as seen from Java. Each takes a
 * Continuation last and returns an untyped Object, which is either the CardResult or the coroutine
 * suspension marker.
 */
package dk.lorbelio.p2p.feature.online.payment.paysources.repository;

import dk.lorbelio.p2p.feature.repository.paymentCards.CardResult;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaySourcesRepository {
    @Nullable
    Object getPaymentCard(@NotNull String paymentId, @NotNull Continuation<? super CardResult> continuation);

    @Nullable
    Object getPaymentCardByNumber(@NotNull String paymentId, @NotNull String cardNumber, @NotNull Continuation<? super CardResult> continuation);
}
