package dk.lorbelio.p2p.service.alias;

import checks.ResultUnwrapper;

import app.di.Provider;

import dk.lorbelio.p2p.feature.myshop.service.MyShopService;

public final class AliasResolverServiceFactory implements Provider {

	public static AliasResolver create(
		AliasServiceProvider provider,
		AliasLookupService lookupService,
		MyShopService myShopService
	) {
		// The resolver is built from both services passed in, and each call asks the provider
		// again.
		return ResultUnwrapper.unwrap(provider.createPaymentsService(lookupService, myShopService));
	}
}
