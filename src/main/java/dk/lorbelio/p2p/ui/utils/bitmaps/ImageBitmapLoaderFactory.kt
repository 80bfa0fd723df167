/*
 * Hands out an image bitmap loader bound to the given context.
 */
package dk.lorbelio.p2p.ui.utils.bitmaps

import android.content.Context

class ImageBitmapLoaderFactory
{
    fun createImageBitmapLoader(context: Context): BitmapFlowSource
    {
        return ImageBitmapLoaderImpl(context)
    }
}
