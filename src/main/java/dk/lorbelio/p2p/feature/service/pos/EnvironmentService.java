/*
 * Declares only the environment fetch, in Kotlin suspend form: the Object return lets an
 * implementation either return the result directly or suspend and resume the continuation later.
 */
package dk.lorbelio.p2p.feature.service.pos;

import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.model.pos.EnvironmentServiceResponse;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface EnvironmentService {
    Object fetchEnvironment(@NotNull String entryType,
                            @NotNull Continuation<? super ServiceResult<EnvironmentServiceResponse, ? extends PosServiceError>> continuation);
}
