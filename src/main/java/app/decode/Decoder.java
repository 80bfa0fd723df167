/*
 * Contract for Coil image decoders: canHandle checks a source and optional MIME type, and decode
 * reads the source into a DecodeResult through a coroutine Continuation, returning Object.
 */
package app.decode;

import coil.bitmap.BitmapPool;
import coil.decode.DecodeResult;
import coil.decode.Options;
import coil.size.Size;

import kotlin.coroutines.Continuation;

import okio.BufferedSource;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Decoder {
   boolean canHandle(@NotNull BufferedSource source, @Nullable String mimeType);

   @Nullable
   Object decode(@NotNull BitmapPool bitmaps, @NotNull BufferedSource source, @NotNull Size size, @NotNull Options status, @NotNull Continuation<? super DecodeResult> continuation);
}
