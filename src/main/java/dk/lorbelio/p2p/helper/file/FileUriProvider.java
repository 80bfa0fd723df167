package dk.lorbelio.p2p.helper.file;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * Suspending lookup of the shareable Uri for a temporary file of the given name, delivered through
 * the continuation.
 */
public interface FileUriProvider {
    @Nullable
    Object fetchUri(@NotNull String fileName, @NotNull Continuation<? super Uri> continuation);
}
