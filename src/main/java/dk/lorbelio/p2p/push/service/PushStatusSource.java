/*
 * Kotlin suspend-style lookup of the push registration status for a token. The Object returned is
 * either the ServiceResult itself or the coroutine suspension marker.
 */
package dk.lorbelio.p2p.push.service;

import kotlin.Unit;

import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PushStatusSource {
    @Nullable
    Object getStatus(@NotNull String registrationToken, @NotNull Continuation<? super ServiceResult<Unit, ? extends PushRegistrationError>> continuation);
}
