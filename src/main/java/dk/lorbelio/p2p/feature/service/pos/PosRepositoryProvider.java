/*
 * Builds a PosRepository from a dispatcher, a PosService and an EnvironmentService by delegating
 * to PosModule.providePosRepository. The result is passed through ResultUnwrapper.unwrap. The
 * EnvironmentService is handed over under the name posFallbackService.
 */
package dk.lorbelio.p2p.feature.service.pos;

import checks.ResultUnwrapper;

import dk.lorbelio.p2p.feature.repository.pos.PosRepository;

import kotlinx.coroutines.CoroutineDispatcher;

public final class PosRepositoryProvider {
    public static PosRepository providePosRepository(PosModule module, CoroutineDispatcher scope,
                                                     PosService posService,
                                                     EnvironmentService posFallbackService) {
        return ResultUnwrapper.unwrap(module.providePosRepository(scope, posService, posFallbackService));
    }
}
