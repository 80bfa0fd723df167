package dk.lorbelio.p2p.feature.gifts.confirm

import coil.request.ImageRequest

/**
 * Applies allowHardware(false) to every image request builder and returns the result.
 */
object ImageRequestConfigurer : (ImageRequest.Builder) -> ImageRequest.Builder {

    override fun invoke(builder: ImageRequest.Builder) = builder
        .allowHardware(false)
}
