package dk.lorbelio.p2p.feature.online.payment.paysources.service;

import dk.lorbelio.p2p.feature.online.payment.paysources.service.model.GetValidOnlinePaymentCards;
import dk.lorbelio.p2p.service.ServiceResult2;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

/**
 * These are Kotlin suspend functions. Each delivers a ServiceResult2 of valid cards through the
 * Continuation.
 */
public interface PaySourcesService {
    Object getValidPaymentCards(@NotNull String payKey, @NotNull String payType, @NotNull Continuation<? super ServiceResult2<GetValidOnlinePaymentCards>> continuation);

    /**
     * This looks cards up by a single key instead of by pay key and pay type.
     */
    Object getValidPaymentCards(@NotNull String paymentId, @NotNull Continuation<? super ServiceResult2<GetValidOnlinePaymentCards>> continuation);
}
