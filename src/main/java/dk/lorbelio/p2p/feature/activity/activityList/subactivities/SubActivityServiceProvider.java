package dk.lorbelio.p2p.feature.activity.activityList.subactivities;

import kotlinx.coroutines.g0_2;

import checks.ResultUnwrapper;

import app.di.Provider;

public final class SubActivityServiceProvider implements Provider {
    /**
     * The group service is built by createIoRepository from the scope alone.
     */
    public static GroupActivitiesService a(g0_2 coroutineScope) {
        return ResultUnwrapper.unwrap(SubActivityListDependencies.createIoRepository(coroutineScope));
    }
}
