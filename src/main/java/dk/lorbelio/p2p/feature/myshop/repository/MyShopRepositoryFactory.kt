/*
 * Supplies the My Shop repository and payments service, handing back an instance given to the
 * constructor when there is one and otherwise building the default implementation from the
 * arguments.
 */
package dk.lorbelio.p2p.feature.myshop.repository

import dk.lorbelio.p2p.feature.myshop.service.MyShopPaymentsServiceImpl
import dk.lorbelio.p2p.feature.myshop.service.MyShopService
import dk.lorbelio.p2p.service.alias.AliasLookupService
import kotlinx.coroutines.CoroutineDispatcher

class MyShopRepositoryFactory(
    private val paymentsService: MyShopService? = null,
    private val repository: MyShopRepository? = null
) {
    /**
     * A repository preset in the constructor wins, and the dispatcher, alias service and payments
     * service passed here are then ignored; they are used only when the constructor received null.
     */
    fun createRepository(
        ioDispatcher: CoroutineDispatcher,
        aliasService: AliasLookupService,
        myShopPaymentsService: MyShopService
    ): MyShopRepository =
        repository ?: MyShopPaymentsRepositoryImpl(ioDispatcher, myShopPaymentsService, aliasService)

    fun createPaymentsService(ioDispatcher: CoroutineDispatcher): MyShopService =
        paymentsService ?: MyShopPaymentsServiceImpl(ioDispatcher)

}
