/*
 * The Java form of a Kotlin suspend function for looking up several aliases at once, with the
 * outcome delivered as a ServiceResult.
 */
package dk.lorbelio.p2p.service.alias;

import dk.lorbelio.p2p.service.alias.model.LookUpAliasErrorResponse;
import dk.lorbelio.p2p.service.alias.model.LookUpAliasesResponse;
import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface AliasLookupService {

	/**
	 * The Continuation receives either a LookUpAliasesResponse or a LookUpAliasErrorResponse,
	 * wrapped in one ServiceResult.
	 */
	public Object lookUpAliases(
		@NotNull
		String[] aliases,
		@NotNull
		Continuation<
			? super ServiceResult<LookUpAliasesResponse, ? extends LookUpAliasErrorResponse>> continuation
	);
}
