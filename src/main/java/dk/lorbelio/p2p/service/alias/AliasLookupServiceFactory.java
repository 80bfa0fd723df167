package dk.lorbelio.p2p.service.alias;

import checks.ResultUnwrapper;

import app.di.Provider;

import kotlinx.coroutines.g0_2;

public final class AliasLookupServiceFactory implements Provider {

	public static AliasLookupService create(
		AliasServiceProvider provider,
		g0_2 coroutines
	) {
		// Each call asks the provider again, and nothing is cached here.
		return ResultUnwrapper.unwrap(provider.getAliasService(coroutines));
	}
}
