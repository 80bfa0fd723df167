/*
 * Builds an Intent from an optional Uri as a Kotlin suspending call and delivers the result
 * through the continuation.
 */
package dk.lorbelio.p2p.helper.imagepicker;

import android.content.Intent;
import android.net.Uri;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.Continuation;

public interface ImagePickerIntentProvider {
    @Nullable
    Object createIntent(@Nullable Uri uri, @NotNull Continuation<? super Intent> continuation);
}
