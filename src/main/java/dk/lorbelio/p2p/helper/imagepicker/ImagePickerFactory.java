package dk.lorbelio.p2p.helper.imagepicker;

import android.content.Context;

import kotlinx.coroutines.g0_2;

public final class ImagePickerFactory implements b8.a_2 {
    public static ImagePickerIntentProvider create(ImagePicker imagePicker, Context context, g0_2 coroutineScope) {
        // The picker is obtained from imagePicker for this context and coroutine scope.
        return q4.d_2.e(imagePicker.getOrCreatePicker(context, coroutineScope));
    }
}
