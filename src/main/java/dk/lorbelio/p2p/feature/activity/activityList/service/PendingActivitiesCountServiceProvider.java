/*
 * Gets the PendingActivitiesCountService from PendingActivitiesServiceFactory.getService with the
 * given dispatcher and returns it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class PendingActivitiesCountServiceProvider {
    public static PendingActivitiesCountService provideService(PendingActivitiesServiceFactory pendingActivitiesServiceFactory, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.unwrap(pendingActivitiesServiceFactory.getService(coroutineScope));
    }
}
