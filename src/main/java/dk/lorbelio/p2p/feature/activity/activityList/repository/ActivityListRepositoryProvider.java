package dk.lorbelio.p2p.feature.activity.activityList.repository;

import dk.lorbelio.p2p.feature.activity.activityList.service.PendingActivitiesCountService;
import dk.lorbelio.p2p.helper.RegionConfig;
import dk.lorbelio.p2p.service.PosPaymentService;

import kotlinx.coroutines.g0_2;

import app.di.Provider;

import checks.ResultUnwrapper;

/**
 * Static factory for the count source. Every argument is forwarded unchanged to the badge-count
 * provider, and the result goes through ResultUnwrapper.
 */
public final class ActivityListRepositoryProvider implements Provider {
    public static ActivityCountSource a(BadgeCountRepositoryProvider badgeCountRepositoryProvider, g0_2 coroutineScope, PendingActivitiesCountService pendingActivitiesCountService, PosPaymentService posPaymentService, RegionConfig regionConfig) {
        return ResultUnwrapper.unwrap(badgeCountRepositoryProvider.a(coroutineScope, pendingActivitiesCountService, posPaymentService, regionConfig));
    }
}
