/*
 * Declares two suspend functions in their Java-visible form: each takes a Continuation last and
 * returns Object, which is either the finished ServiceResult or Kotlin's suspension marker.
 * requestSignatureAuthorization needs no input, while validateSignatureAuthorization works on the
 * given authorizationId. Both report failure as some MissingAddressFailure subtype.
 */
package dk.lorbelio.p2p.feature.identification.missingaddressflow.service;

import dk.lorbelio.p2p.feature.identification.missingaddressflow.service.model.MissingAddressRequestSignatureAuthorizationResponse;
import dk.lorbelio.p2p.feature.identification.missingaddressflow.service.model.MissingAddressValidateSignatureAuthorizationResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MissingAddressSignatureService {

	@Nullable
	Object requestSignatureAuthorization(
		@NotNull Continuation<? super ServiceResult<MissingAddressRequestSignatureAuthorizationResponse, ? extends MissingAddressFailure>> c
	);

	@Nullable
	Object validateSignatureAuthorization(
		@NotNull String authorizationId,
		@NotNull Continuation<? super ServiceResult<MissingAddressValidateSignatureAuthorizationResponse, ? extends MissingAddressFailure>> c
	);
}
