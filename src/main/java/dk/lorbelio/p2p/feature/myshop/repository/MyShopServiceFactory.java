package dk.lorbelio.p2p.feature.myshop.repository;

import app.di.Provider;
import dk.lorbelio.p2p.feature.myshop.service.MyShopService;
import kotlinx.coroutines.g0_2;
import checks.ResultUnwrapper;

public final class MyShopServiceFactory implements Provider {

    /**
     * The MyShopService comes from createPaymentsService on the same MyShopRepositoryFactory,
     * given only the coroutine scope.
     */
    public static MyShopService provideMyShopService(MyShopRepositoryFactory myShopRepositoryFactory, g0_2 coroutineScope) {
        return ResultUnwrapper.checkNotNull(myShopRepositoryFactory.createPaymentsService(coroutineScope));
    }
}
