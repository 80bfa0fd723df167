/*
 * Supplies the alias lookup and alias resolver services, preferring instances passed to the
 * constructor. Otherwise it creates an AliasServiceImpl for the region's sgCountryCode, or a
 * ContactResolverImpl wired to the given alias and MyShop services.
 */
package dk.lorbelio.p2p.service.alias

import dk.lorbelio.p2p.feature.myshop.service.MyShopService
import dk.lorbelio.p2p.helper.RegionConfig
import kotlinx.coroutines.CoroutineDispatcher

class AliasServiceProvider(private val paymentsService: AliasResolver? = null,
                           private val aliasService: AliasLookupService? = null) {

    fun getAliasService(ioDispatcher: CoroutineDispatcher): AliasLookupService =
            aliasService ?: AliasServiceImpl(RegionConfig.getInstance().sgCountryCode, ioDispatcher)

    fun createPaymentsService(aliasService: AliasLookupService,
                              myShopPaymentsService: MyShopService): AliasResolver =
            paymentsService ?: ContactResolverImpl(aliasService, myShopPaymentsService)

}
