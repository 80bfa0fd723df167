/*
 * Frame layout that inflates an image with a subtitle and loads a URL into the image with Coil.
 * The binding's enabled flag is set true on construction and set false by RequestListener once a
 * load succeeds or fails. An optional styled attribute picks the image's scale type at
 * construction. loadImage sets the subtitle from the content description and enqueues a request
 * with an optional placeholder, an optional error drawable and the shared listener. isEnabled only
 * decides which loader runs it: the application's loader, or Coil's default when that is null,
 * versus always Coil's default loader.
 */
package dk.lorbelio.p2p.widget.imageview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.databinding.DataBindingUtil

import coil.Coil
import coil.request.ImageRequest
import coil.request.ImageResult

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.AttrIdTable
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.databinding.LottieSubtitleBinding

class LoadingImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    private val binding: LottieSubtitleBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.loading_image_layout, this, true
    )
    /**
     * Created once on first load and reused by every later request; it keeps a reference to this
     * layout to reach the binding.
     */
    private val requestListenerLazy = lazy { RequestListener(this) }
    private val requestListener by requestListenerLazy

    init {
        binding.setEnabled(true)

        // Optional scale type, given as the ordinal of ImageView.ScaleType
        val ta = context.theme.obtainStyledAttributes(attrs, AttrIdTable.loadingImageLayoutAttrs, 0, 0)

        try {
            // -1 marks the attribute as absent and leaves the layout's own scale type. Otherwise
            // the value indexes ScaleType.values(), so 0 picks the first constant and a value past
            // the last one throws.
            val scaleTypeOrdinal = ta.getInteger(0, -1)
            if (scaleTypeOrdinal >= 0) {
                findViewById<ImageView>(ViewIds.ivImage)!!.scaleType = ImageView.ScaleType.values()[scaleTypeOrdinal]
            }
        } finally {
            // In finally so the typed array is recycled even when the lookup or index throws.
            ta.recycle()
        }
    }

    fun loadImage(url: String, contentDescription: String, isEnabled: Boolean, placeholderResId: Int? = null, errorResId: Int? = null) {
        binding.setSubtitle(contentDescription)
        if (isEnabled) {
            val imageView = findViewById<ImageView>(ViewIds.ivImage)!!
            val imageLoader = BaseApplication.getInstance().imageLoader ?: Coil.imageLoader(imageView.context)
            imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(url)
                    .target(imageView).apply {
                        // A null id adds nothing, so the loader's default placeholder or error
                        // behaviour applies.
                        placeholderResId?.let { resourceId -> placeholder(resourceId) }
                        errorResId?.let { resourceId -> error(resourceId) }
                        listener(requestListener)
                    }.build()
            )
        } else {
            val imageView = findViewById<ImageView>(ViewIds.ivImage)!!
            val imageLoader = Coil.imageLoader(imageView.context)
            imageLoader.enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(url)
                    .target(imageView).apply {
                        placeholderResId?.let { resourceId -> placeholder(resourceId) }
                        errorResId?.let { resourceId -> error(resourceId) }
                        listener(requestListener)
                    }.build()
            )
        }
    }

    class RequestListener(private val layout: LoadingImageLayout) : ImageRequest.Listener {

        /**
         * Success and error both clear the flag, so it does not stay set after a failed load.
         */
        override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
            super.onSuccess(request, metadata)
            layout.binding.setEnabled(false)
        }

        override fun onError(request: ImageRequest, throwable: Throwable) {
            super.onError(request, throwable)
            layout.binding.setEnabled(false)
        }
    }
}
