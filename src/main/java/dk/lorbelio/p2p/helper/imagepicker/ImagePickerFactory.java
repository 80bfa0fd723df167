/*
 * Supplies the ImagePickerIntentProvider binding from the helper the ImagePicker resolves for this
 * context and dispatcher, and throws through Dagger's null check on a null result.
 */
package dk.lorbelio.p2p.helper.imagepicker;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

public final class ImagePickerFactory {
    public static ImagePickerIntentProvider create(ImagePicker imagePicker, Context context, CoroutineDispatcher coroutineScope) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(imagePicker.resolveHelper(context, coroutineScope));
    }
}
