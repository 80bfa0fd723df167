/*
 * Push status source that reports success for any registration token without making a backend
 * call.
 */
package dk.lorbelio.p2p.push.service;

import kotlin.Unit;

import dk.lorbelio.p2p.service.model.ServiceResult;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DefaultPushStatusSource implements PushStatusSource {
    @Override
    @Nullable
    public Object getStatus(@NotNull String registrationToken, @NotNull Continuation<? super ServiceResult<Unit, ? extends PushRegistrationError>> $completion) {
        // Returning a value rather than the coroutine suspension marker hands this Success to the
        // caller at once; neither the token nor the continuation is used.
        return new ServiceResult.Success<>(Unit.INSTANCE, -1, null);
    }
}
