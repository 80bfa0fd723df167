package coil.size

/**
 * Calculates the size to decode the image.
 */
interface SizeResolver {

    /**
     * Wait for there to be a size available and return it.
     */
    suspend fun a(): Size?

    companion object {

        // Wraps a fixed size, so resolving never has to wait.
        fun a(size: Size): SizeResolver = RealSizeResolver(size)
    }
}
