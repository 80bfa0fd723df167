package dk.lorbelio.p2p.service.box;


import kotlinx.coroutines.CoroutineScope;

import checks.ResultUnwrapper;

public final class BoxServiceModule {

    public static BoxService createBoxService(
            ConfirmStatus confirmStatus,
            CoroutineScope scope) {
        // Built on every call; nothing is cached, so each caller gets the result of a fresh
        // create.
        return ResultUnwrapper.unwrap(confirmStatus.create(scope));
    }
}
