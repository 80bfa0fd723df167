/*
 * Supplies the injected result handler, otherwise a new ImagePickResultHandler on each call.
 */
package dk.lorbelio.p2p.feature.component.message

class ImagePickerHolder(private val handler: MessageResultHandler? = null) {
    fun getHandler(): MessageResultHandler = handler ?: ImagePickResultHandler()
}
