package dk.lorbelio.p2p.feature.gifts.service.giftcard;

import kotlin.Unit;

import dk.lorbelio.p2p.feature.gifts.model.GiftsServiceError;
import dk.lorbelio.p2p.feature.gifts.service.giftcard.model.JwksResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Methods suspend through a Continuation and return either the ServiceResult or the suspension
 * marker, so they are declared as Object.
 */
public interface GiftCardService {
    /**
     * state is a nullable Boolean, so null is a third value passed on, distinct from false.
     */
    Object updateGiftCard(@NotNull String giftCardId, @Nullable Boolean state, @NotNull Continuation<? super ServiceResult<Unit, ? extends GiftsServiceError>> continuation);

    /**
     * The result is a list of JwksResponse entries, which may be empty.
     */
    Object getJwks(@NotNull Continuation<? super ServiceResult<? extends List<JwksResponse>, ? extends GiftsServiceError>> continuation);

    /**
     * jweToken (the X-Jwe-Protocol header) carries the request encrypted for the gift-card key; the
     * card's details come back as a plain String, a JWE to decrypt.
     */
    Object getEncryptedGiftCard(@NotNull String giftCardId, @NotNull String jweToken, @NotNull Continuation<? super ServiceResult<String, ? extends GiftsServiceError>> continuation);
}
