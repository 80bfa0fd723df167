/*
 * Wraps a fixed Size and returns it on every call; equality, hashing and text all follow that
 * size.
 */
package coil.size

class RealSizeResolver(private val size: Size) : SizeResolver {
    override suspend fun a() = size

    override fun equals(other: Any?) = this === other || other is RealSizeResolver && size == other.size

    override fun hashCode() = size.hashCode()

    override fun toString() = "RealSizeResolver(size=$size)"
}
