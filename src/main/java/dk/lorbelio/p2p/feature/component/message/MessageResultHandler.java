/*
 * Turns a fragment's activity result (request code, result code, optional Intent) into a
 * SelectedImage. The Continuation parameter and Object return follow the Kotlin suspend-function
 * calling convention.
 */
package dk.lorbelio.p2p.feature.component.message;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageResultHandler {
	@Nullable
	Object handleResult(@NotNull Fragment fragment, int requestCode, int resultCode, @Nullable Intent data, @NotNull Continuation<? super SelectedImage> continuation);
}
