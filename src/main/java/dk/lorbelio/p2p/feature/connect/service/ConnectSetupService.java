/*
 * Runs connect setup for a public id and delivers a ServiceResult of ConnectSetup or
 * ConnectServiceError. It follows the Kotlin suspend-function convention of a Continuation
 * argument.
 */
package dk.lorbelio.p2p.feature.connect.service;

import dk.lorbelio.p2p.service.model.ServiceResult;
import dk.lorbelio.p2p.service.model.connect.ConnectSetup;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface ConnectSetupService {

    @NotNull
    Object setup(@NotNull String publicId, @NotNull Continuation<? super ServiceResult<? extends ConnectSetup, ? extends ConnectServiceError>> continuation);
}
