package dk.lorbelio.p2p.feature.service.pos;

import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.model.pos.EnvironmentServiceResponse;
import dk.lorbelio.pos.sdk.model.PosSettings;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Both methods use the suspend shape. fetchEnvironment matches EnvironmentService's signature, but
 * this interface does not extend it.
 */
public interface PosService {
    @Nullable
    Object fetchPosSettings(@NotNull String terminalHash,
                            @NotNull Continuation<? super ServiceResult<PosSettings, ? extends PosServiceError>> continuation);

    @Nullable
    Object fetchEnvironment(@NotNull String entryType,
                            @NotNull Continuation<? super ServiceResult<EnvironmentServiceResponse, ? extends PosServiceError>> continuation);
}
