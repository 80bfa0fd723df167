package dk.lorbelio.p2p.feature.activity.activityList.service;

import kotlinx.coroutines.g0_2;

import checks.ResultUnwrapper;

import app.di.Provider;

public final class PendingActivitiesCountServiceProvider implements Provider {
    /**
     * Only the coroutine scope is forwarded; the factory supplies everything else.
     */
    public static PendingActivitiesCountService a(PendingActivitiesServiceFactory pendingActivitiesServiceFactory, g0_2 coroutineScope) {
        return ResultUnwrapper.unwrap(pendingActivitiesServiceFactory.a(coroutineScope));
    }
}
