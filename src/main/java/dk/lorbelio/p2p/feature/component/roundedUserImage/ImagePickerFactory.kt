/*
 * Supplies a new PhotoResultHandler through a static factory method that Java code can call.
 */
package dk.lorbelio.p2p.feature.component.roundedUserImage

import dk.lorbelio.p2p.widget.PhotoResultHandler

abstract class ImagePickerFactory {
    companion object {
        @JvmStatic
        fun createImagePicker(): PhotoResultHandler {
            return PhotoResultHandler()
        }
    }
}
