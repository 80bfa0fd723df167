/*
 * Builds an AliasResolver from the provider's createPaymentsService, passing in the lookup and
 * shop services, and unwraps the returned result.
 */
package dk.lorbelio.p2p.service.alias;

import checks.ResultUnwrapper;


import dk.lorbelio.p2p.feature.myshop.service.MyShopService;

public final class AliasResolverServiceFactory {

	public static AliasResolver create(
		AliasServiceProvider provider,
		AliasLookupService lookupService,
		MyShopService myShopService
	) {
		return ResultUnwrapper.unwrap(provider.createPaymentsService(lookupService, myShopService));
	}
}
