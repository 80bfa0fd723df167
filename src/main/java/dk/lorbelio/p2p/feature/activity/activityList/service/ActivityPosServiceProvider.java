package dk.lorbelio.p2p.feature.activity.activityList.service;

import dk.lorbelio.p2p.feature.pos.service.PosReceiptService;

import kotlinx.coroutines.g0_2;

import checks.ResultUnwrapper;

import app.di.Provider;

public final class ActivityPosServiceProvider implements Provider {
    /**
     * Uses the provider's b with the scope only. The file helper is not involved here.
     */
    public static PosReceiptService a(ActivityListServiceProvider activityListServiceProvider, g0_2 coroutineScope) {
        return ResultUnwrapper.unwrap(activityListServiceProvider.b(coroutineScope));
    }
}
