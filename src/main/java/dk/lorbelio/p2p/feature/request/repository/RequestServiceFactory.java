/*
 * Supplies a RequestService from RequestRepositoryModule.provideRequestService, given a coroutine
 * dispatcher, and passes the result through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.request.repository;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.request.service.RequestService;

import kotlinx.coroutines.CoroutineDispatcher;

public final class RequestServiceFactory {
    public static RequestService provideRequestService(RequestRepositoryModule module, CoroutineDispatcher appScope) {
        return ResultUnwrapper.checkNotNull(module.provideRequestService(appScope));
    }
}
