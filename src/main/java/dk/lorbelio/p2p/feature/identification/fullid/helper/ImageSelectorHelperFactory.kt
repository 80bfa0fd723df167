/*
 * Creates an ImageSelectorHelperImpl that runs its review scaling on the given dispatcher.
 */
package dk.lorbelio.p2p.feature.identification.fullid.helper

import kotlinx.coroutines.CoroutineDispatcher

class ImageSelectorHelperFactory(
    fullIdBaseHelper: FullIdBaseHelper? = null
) {
    fun create(ioDispatcher: CoroutineDispatcher): ImageSelectorHelper {
        return ImageSelectorHelperImpl(ioDispatcher)
    }
}
