package dk.lorbelio.p2p.feature.activity.activityList.service;

import dk.lorbelio.p2p.feature.pos.service.PosReceiptService;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class ActivityPosServiceProvider {
    /**
     * Uses the provider's getPosService with the scope only. The file helper is not involved here.
     */
    public static PosReceiptService providePosService(ActivityListServiceProvider activityListServiceProvider, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.unwrap(activityListServiceProvider.getPosService(coroutineScope));
    }
}
