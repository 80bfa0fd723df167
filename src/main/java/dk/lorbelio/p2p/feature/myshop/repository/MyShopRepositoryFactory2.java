package dk.lorbelio.p2p.feature.myshop.repository;

import app.di.Provider;
import dk.lorbelio.p2p.feature.myshop.service.MyShopService;
import dk.lorbelio.p2p.service.alias.AliasLookupService;
import kotlinx.coroutines.g0_2;
import checks.ResultUnwrapper;

public final class MyShopRepositoryFactory2 implements Provider {

    /**
     * Builds the repository by forwarding the coroutine scope, alias lookup service and
     * MyShopService to createRepository in that order.
     */
    public static MyShopRepository provideMyShopRepository(
            MyShopRepositoryFactory myShopRepositoryFactory,
            g0_2 coroutineScope,
            AliasLookupService aliasLookupService,
            MyShopService myShopService
    ) {
        return ResultUnwrapper.checkNotNull(myShopRepositoryFactory.createRepository(coroutineScope, aliasLookupService, myShopService));
    }
}
