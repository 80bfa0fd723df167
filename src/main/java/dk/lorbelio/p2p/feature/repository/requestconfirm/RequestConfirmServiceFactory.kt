/*
 * Returns the override repository given to the constructor when there is one, and otherwise builds
 * a new RequestConfirmRepositoryImpl from the supplied dependencies, so another implementation can
 * be swapped in.
 */
package dk.lorbelio.p2p.feature.repository.requestconfirm

import app.features.FeatureFlags
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.MoneyService

class RequestConfirmServiceFactory(
    private val overrideService: RequestConfirmRepository? = null
) {
    fun create(
        features: FeatureFlags,
        moneyService: MoneyService,
        countryHelper: RegionConfig
    ) = overrideService ?: RequestConfirmRepositoryImpl(features, moneyService, countryHelper)
}
