package dk.lorbelio.p2p.feature.activity.activityList.service;

import kotlinx.coroutines.g0_2;

import filehelper.FileDataModelHelper;

import checks.ResultUnwrapper;

import app.di.Provider;

public final class ActivityListServiceFactory implements Provider {
    /**
     * Static factory that forwards the scope and the file helper unchanged to the provider.
     */
    public static ActivityListService a(ActivityListServiceProvider activityListServiceProvider, g0_2 coroutineScope, FileDataModelHelper fileDataModelHelper) {
        return ResultUnwrapper.unwrap(activityListServiceProvider.a(coroutineScope, fileDataModelHelper));
    }
}
