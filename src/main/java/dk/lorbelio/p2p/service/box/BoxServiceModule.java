package dk.lorbelio.p2p.service.box;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class BoxServiceModule {
    public static BoxService createBoxService(
            FailureFallback failureFallback,
            CoroutineDispatcher ioDispatcher) {
        // Built on every call; nothing is cached, so each caller gets the result of a fresh
        // resolve.
        return ResultUnwrapper.unwrap(failureFallback.resolve(ioDispatcher));
    }
}
