/*
 * Returns the intent provider passed to the constructor, or builds an ImagePickerHelperImpl from
 * the given context when none was passed.
 */
package dk.lorbelio.p2p.helper.imagepicker

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

class ImagePicker(private val helper: ImagePickerIntentProvider? = null) {

    fun resolveHelper(context: Context, ioDispatcher: CoroutineDispatcher): ImagePickerIntentProvider {
        val h = helper
        return if (h != null) h else ImagePickerHelperImpl(context)
    }
}
