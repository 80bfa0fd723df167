/*
 * Kotlin suspend-style fetch of an AdditionalDataResult for an id that may be null.
 */
package dk.lorbelio.p2p.push.service;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface RemoteAdditionalDataSource {
    @Nullable
    Object fetch(@Nullable String id, @NotNull Continuation<? super AdditionalDataResult> continuation);
}
