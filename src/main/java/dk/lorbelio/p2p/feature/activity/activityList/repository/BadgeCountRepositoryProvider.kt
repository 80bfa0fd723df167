/*
 * Supplies the ActivityCountSource: the one given to the constructor if present, otherwise a new
 * BadgeCountRepositoryImpl built from the passed dependencies.
 */
package dk.lorbelio.p2p.feature.activity.activityList.repository

import dk.lorbelio.p2p.feature.activity.activityList.service.PendingActivitiesCountService
import dk.lorbelio.p2p.helper.RegionConfig
import dk.lorbelio.p2p.service.PosPaymentService
import kotlinx.coroutines.CoroutineDispatcher

class BadgeCountRepositoryProvider(private val activityCountSource: ActivityCountSource? = null) {
    fun provideRepository(
        ioDispatcher: CoroutineDispatcher, pendingActivitiesService: PendingActivitiesCountService,
        moneyService: PosPaymentService,
        countryHelper: RegionConfig
    ): ActivityCountSource {
        // When a source was injected, the arguments are ignored; without one, each call builds a
        // fresh instance.
        return activityCountSource ?: BadgeCountRepositoryImpl(
            ioDispatcher, pendingActivitiesService, moneyService, countryHelper
        )
    }
}
