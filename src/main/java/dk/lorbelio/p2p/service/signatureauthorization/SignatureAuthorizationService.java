/*
 * Java view of two Kotlin suspend functions. Each takes a Continuation as its last argument and
 * returns Object, which is either the finished ServiceResult or the coroutine suspension marker.
 * Errors are typed as subclasses of SignatureAuthorizationError.
 */
package dk.lorbelio.p2p.service.signatureauthorization;

import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.signatureauthorization.model.RequestSignatureAuthorizationResponse;
import dk.lorbelio.p2p.service.signatureauthorization.model.ValidateSignatureAuthorizationResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SignatureAuthorizationService {

    /**
     * Takes the id of the signature that is required and completes with a
     * RequestSignatureAuthorizationResponse or an error.
     */
    Object requestSignatureAuthorization(
            @NotNull String requiredSignatureId,
            @NotNull Continuation<? super ServiceResult<RequestSignatureAuthorizationResponse, ? extends SignatureAuthorizationError>> continuation
    );

    /**
     * Both strings are non-null and positional; signatureId comes first and signingToken second.
     */
    Object validateSignatureAuthorization(
            @NotNull String signatureId,
            @NotNull String signingToken,
            @NotNull Continuation<? super ServiceResult<ValidateSignatureAuthorizationResponse, ? extends SignatureAuthorizationError>> continuation
    );

}
