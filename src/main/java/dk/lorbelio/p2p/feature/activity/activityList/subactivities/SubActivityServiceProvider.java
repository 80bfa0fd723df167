/*
 * Builds the GroupActivitiesService with SubActivityListDependencies.createIoRepository from the
 * dispatcher passed as coroutineScope, then returns it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class SubActivityServiceProvider {
    public static GroupActivitiesService provideGroupActivitiesService(CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.createIoRepository(coroutineScope));
    }
}
