/*
 * Loads an image from a URL as a flow of Compose image bitmaps using Coil. getFlow sets up the
 * request with optional placeholder and error drawables, gets a flow of load states, and wraps it
 * so that each state becomes a bitmap when collected. The wrapped flow does nothing until it is
 * collected, and each collection runs the underlying flow again.
 */
package dk.lorbelio.p2p.ui.utils.bitmaps

import android.content.Context

import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.core.graphics.drawable.toBitmap

import coil.Coil
import coil.request.ImageRequest

import dk.lorbelio.p2p.feature.util.extensions.ImageLoadState
import dk.lorbelio.p2p.feature.util.extensions.loadAsFlow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ImageBitmapLoaderImpl(
    private val context : Context
) : BitmapFlowSource
{
    override fun getFlow(url: String, placeholderResId: Int?, errorResId: Int?): Flow<ImageBitmap?>
    {
        // This is Coil's shared image loader for this context.
        val imageLoader = Coil.imageLoader(context)

        // Each drawable is applied only when non-null; otherwise the builder is returned
        // unchanged.
        val requestConfigurer : ImageRequest.Builder.() -> ImageRequest.Builder = {

            if ( placeholderResId != null )
            {
                this.placeholder(placeholderResId)
            }

            if ( errorResId != null )
            {
                this.error(errorResId)
            }

            this
        }

        val source = imageLoader.loadAsFlow(context, url, requestConfigurer)

        return MappedFlow(source)
    }

    // Turns each load state into an image bitmap, or null when it has no drawable
    private class MappedFlow(private val source : Flow<ImageLoadState>) : Flow<ImageBitmap?>
    {
        override suspend fun collect(collector: FlowCollector<ImageBitmap?>)
        {
            // Every source state goes through a new MappingCollector, which forwards the result to
            // the caller's collector.
            source.collect(MappingCollector(collector, this))
        }

        private class MappingCollector(private val collector : FlowCollector<ImageBitmap?>, private val mappedFlow: MappedFlow) : FlowCollector<ImageLoadState>
        {
            override suspend fun emit(value: ImageLoadState)
            {
                // The when has no else branch, so these three cases cover every ImageLoadState.
                // Start and Error map to null when they carry no drawable.
                val mapped : ImageBitmap? = when(value)
                {
                    is ImageLoadState.Start ->
                    {
                        if ( value.placeholder != null)
                        {
                            value.placeholder
                                .toBitmap()
                                .asImageBitmap()
                        }
                        else
                        {
                            null
                        }
                    }
                    is ImageLoadState.Error ->
                    {
                        if ( value.error != null)
                        {
                            value.error
                                .toBitmap()
                                .asImageBitmap()
                        }
                        else
                        {
                            null
                        }
                    }
                    is ImageLoadState.Success -> value.result.toBitmap().asImageBitmap()
                }
                // Null is emitted as well, so a Start without a placeholder reaches the collector
                // as null rather than being skipped.
                collector.emit(mapped)
            }
        }
    }
}
