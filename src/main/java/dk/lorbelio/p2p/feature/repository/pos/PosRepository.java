/*
 * A single suspending lookup that resolves an id to an EnvironmentResult through the continuation.
 */
package dk.lorbelio.p2p.feature.repository.pos;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public interface PosRepository {
	Object getPos(@NotNull String id, @NotNull Continuation<? super EnvironmentResult> continuation);
}
