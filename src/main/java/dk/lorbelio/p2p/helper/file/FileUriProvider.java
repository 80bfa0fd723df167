package dk.lorbelio.p2p.helper.file;

import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

/**
 * Suspending lookup that resolves a URL to a Uri, delivered through the continuation.
 */
public interface FileUriProvider {
    @Nullable
    Object fetchUri(@NotNull String url, @NotNull Continuation<? super Uri> continuation);
}
