package dk.lorbelio.p2p.feature.online.payment.paysources.service;

import dk.lorbelio.p2p.feature.online.payment.paysources.service.model.GetValidOnlinePaymentCards;
import dk.lorbelio.p2p.service.ServiceResult2;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * These are Kotlin suspend functions. Each delivers a ServiceResult2 of valid cards through the
 * Continuation.
 */
public interface PaySourcesService {
    @Nullable
    Object getValidPaymentCards2(@NotNull String paymentId, @NotNull String sourceId, @NotNull Continuation<? super ServiceResult2<GetValidOnlinePaymentCards>> continuation);

    /**
     * This looks cards up by a single key instead of by payment and source ids.
     */
    @Nullable
    Object getValidPaymentCardsByKey(@NotNull String key, @NotNull Continuation<? super ServiceResult2<GetValidOnlinePaymentCards>> continuation);
}
