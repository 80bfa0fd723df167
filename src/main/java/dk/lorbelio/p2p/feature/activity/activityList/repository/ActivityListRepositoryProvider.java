/*
 * Builds an ActivityCountSource by handing a dispatcher, the pending-activities count service, the
 * POS payment service and the region config to the given BadgeCountRepositoryProvider, then
 * passing its result through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.activityList.repository;

import dk.lorbelio.p2p.feature.activity.activityList.service.PendingActivitiesCountService;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.PosPaymentService;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class ActivityListRepositoryProvider {
    /**
     * Each argument is forwarded unchanged and in the same order, with no checks or caching here,
     * so every call goes back to the provider.
     */
    public static ActivityCountSource provideRepository(BadgeCountRepositoryProvider badgeCountRepositoryProvider, CoroutineDispatcher coroutineScope, PendingActivitiesCountService pendingActivitiesCountService, PosPaymentService posPaymentService, RegionConfig regionConfig) {
        return ResultUnwrapper.unwrap(badgeCountRepositoryProvider.provideRepository(coroutineScope, pendingActivitiesCountService, posPaymentService, regionConfig));
    }
}
