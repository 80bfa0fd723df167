package dk.lorbelio.p2p.service.alias;

import checks.ResultUnwrapper;


import kotlinx.coroutines.CoroutineScope;

public final class AliasLookupServiceFactory {

	public static AliasLookupService create(
		AliasServiceProvider provider,
		CoroutineScope coroutines
	) {
		// Each call asks the provider again, and nothing is cached here.
		return ResultUnwrapper.unwrap(provider.getAliasService(coroutines));
	}
}
