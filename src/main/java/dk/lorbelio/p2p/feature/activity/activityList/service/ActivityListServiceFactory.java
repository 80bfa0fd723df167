/*
 * Obtains the ActivityListService from the given ActivityListServiceProvider by forwarding the
 * dispatcher and the FileDataModelHelper, then returns it after ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.activityList.service;

import kotlinx.coroutines.CoroutineDispatcher;

import filehelper.FileDataModelHelper;

import checks.ResultUnwrapper;

public final class ActivityListServiceFactory {
    public static ActivityListService provideService(ActivityListServiceProvider activityListServiceProvider, CoroutineDispatcher coroutineScope, FileDataModelHelper fileDataModelHelper) {
        return ResultUnwrapper.unwrap(activityListServiceProvider.getService(coroutineScope, fileDataModelHelper));
    }
}
