package dk.lorbelio.p2p.feature.service.pos;

import app.buildinfo.BuildEnvironmentChecker;

import checks.ResultUnwrapper;

import app.di.Provider;

public final class PosUseCaseProvider implements Provider {
    /**
     * Forwards the service and the build-environment checker to the module unchanged, in the same
     * order.
     */
    public static PosUseCase providePosUseCase(PosModule module, PosService posService,
                                               BuildEnvironmentChecker buildEnvironmentChecker) {
        return ResultUnwrapper.unwrap(module.providePosUseCase(posService, buildEnvironmentChecker));
    }
}
