package dk.lorbelio.p2p.feature.repository.pos;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PosRepository {
	/**
	 * This is a suspending lookup by id. The result arrives as EnvironmentResult through the
	 * continuation.
	 */
	@Nullable
	Object getPos(@NotNull String id, @NotNull Continuation<? super EnvironmentResult> continuation);
}
