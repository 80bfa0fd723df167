/*
 * Builds an AliasLookupService by asking the provider for one on the given dispatcher, then
 * unwrapping the returned result.
 */
package dk.lorbelio.p2p.service.alias;

import checks.ResultUnwrapper;


import kotlinx.coroutines.CoroutineDispatcher;

public final class AliasLookupServiceFactory {

	public static AliasLookupService create(
		AliasServiceProvider provider,
		CoroutineDispatcher coroutines
	) {
		return ResultUnwrapper.unwrap(provider.getAliasService(coroutines));
	}
}
