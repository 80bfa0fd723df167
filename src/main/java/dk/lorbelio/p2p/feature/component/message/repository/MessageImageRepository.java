/*
 * Uploads a list of file paths under a given id and yields an UploadMessageImage. It follows the
 * Kotlin suspend convention of a Continuation argument and an Object return.
 */
package dk.lorbelio.p2p.feature.component.message.repository;

import dk.lorbelio.p2p.feature.component.message.repository.model.UploadMessageImage;

import java.util.List;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface MessageImageRepository {
	@Nullable
	Object uploadImage(@NotNull String id, @NotNull List<String> pathFile, @NotNull Continuation<? super UploadMessageImage> continuation);
}
