/*
 * Gets a PosServiceCacheDecorator from PosModule.providePosServiceDecorator, given a PosService
 * and a BuildEnvironmentChecker, and returns it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.service.pos;

import app.buildinfo.BuildEnvironmentChecker;

import checks.ResultUnwrapper;

public final class PosUseCaseProvider {
    public static PosServiceCacheDecorator providePosUseCase(PosModule module, PosService posService,
                                               BuildEnvironmentChecker buildEnvironmentChecker) {
        return ResultUnwrapper.unwrap(module.providePosServiceDecorator(posService, buildEnvironmentChecker));
    }
}
