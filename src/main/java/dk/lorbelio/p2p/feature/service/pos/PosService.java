/*
 * Declares two POS backend calls: settings per terminal hash and environment per entry type. Both
 * are in Kotlin suspend form and complete with a ServiceResult carrying either the data or a
 * PosServiceError subtype. MockPosService is one implementation.
 */
package dk.lorbelio.p2p.feature.service.pos;

import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.model.pos.EnvironmentServiceResponse;
import dk.lorbelio.pos.sdk.model.PosSettings;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface PosService {
    Object fetchPosSettings(@NotNull String terminalHash,
                            @NotNull Continuation<? super ServiceResult<PosSettings, ? extends PosServiceError>> continuation);

    Object fetchEnvironment(@NotNull String entryType,
                            @NotNull Continuation<? super ServiceResult<EnvironmentServiceResponse, ? extends PosServiceError>> continuation);
}
