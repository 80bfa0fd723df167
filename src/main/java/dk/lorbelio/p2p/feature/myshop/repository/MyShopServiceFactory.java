/*
 * Provides the MyShopService from MyShopRepositoryFactory.createPaymentsService, given only a
 * dispatcher, and passes it through ResultUnwrapper.checkNotNull. The repository provider takes
 * this service as one of its inputs.
 */
package dk.lorbelio.p2p.feature.myshop.repository;

import dk.lorbelio.p2p.feature.myshop.service.MyShopService;
import kotlinx.coroutines.CoroutineDispatcher;
import checks.ResultUnwrapper;

public final class MyShopServiceFactory {

    public static MyShopService provideMyShopService(MyShopRepositoryFactory myShopRepositoryFactory, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.checkNotNull(myShopRepositoryFactory.createPaymentsService(coroutineScope));
    }
}
