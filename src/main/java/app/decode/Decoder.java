package app.decode;

import coil.size.Size;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Decoder {
   boolean canHandle(@NotNull okio.h_2 source, @Nullable String mimeType);

   /**
    * Follows the Kotlin suspend convention: the DecodeResult comes back through the continuation
    * or as the return value.
    */
   @Nullable
   Object decode(@NotNull coil.bitmap.b_2 bitmaps, @NotNull okio.h_2 source, @NotNull Size size, @NotNull ConfirmStatus status, @NotNull Continuation<? super DecodeResult> continuation);
}
