/*
 * Supplies the default display's width and height in pixels as the decode size, read from the
 * context's display metrics; equality and hashing go by the context alone.
 */
package coil.size

import android.content.Context

/**
 * Resolve the size of the default display.
 */
class DisplaySizeResolver(private val context: Context) : SizeResolver {
    /**
     * The metrics are read on every call, so later calls see any change in the reported display
     * size.
     */
    override suspend fun a() =
        PixelSize(context.resources.displayMetrics.widthPixels, context.resources.displayMetrics.heightPixels)

    override fun equals(other: Any?) = this === other || other is DisplaySizeResolver && context == other.context

    override fun hashCode() = context.hashCode()

    override fun toString() = "DisplaySizeResolver(context=$context)"
}
