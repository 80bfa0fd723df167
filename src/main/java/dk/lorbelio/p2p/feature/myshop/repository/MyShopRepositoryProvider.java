/*
 * Obtains the MyShopRepository from MyShopRepositoryFactory.createRepository, given a dispatcher,
 * an AliasLookupService and a MyShopService, and passes it through ResultUnwrapper.checkNotNull.
 * The MyShopService argument is the type that MyShopServiceFactory provides.
 */
package dk.lorbelio.p2p.feature.myshop.repository;

import dk.lorbelio.p2p.feature.myshop.service.MyShopService;
import dk.lorbelio.p2p.service.alias.AliasLookupService;
import kotlinx.coroutines.CoroutineDispatcher;
import checks.ResultUnwrapper;

public final class MyShopRepositoryProvider {

    public static MyShopRepository provideMyShopRepository(
            MyShopRepositoryFactory myShopRepositoryFactory,
            CoroutineDispatcher coroutineScope,
            AliasLookupService aliasLookupService,
            MyShopService myShopService
    ) {
        return ResultUnwrapper.checkNotNull(myShopRepositoryFactory.createRepository(coroutineScope, aliasLookupService, myShopService));
    }
}
