/*
 * Builds and enqueues Coil image requests, either reporting progress as a Flow of ImageLoadState,
 * through plain callbacks, or loading an image id straight into an ImageView. The Flow and
 * callback variants install their own Target first and only then pass the builder to the options
 * function, so options can override anything set before.
 */
package dk.lorbelio.p2p.feature.util.extensions

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest
import coil.target.Target
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.helper.imageloader.ShapeTransformation
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Read from the backend on every access, so each load uses the current base URL.
 */
private val imageBaseUrl: String
    get() = BaseApplication.getInstance().getBackend().getBaseUrl()

fun ImageLoader.loadAsFlow(
    context: Context,
    url: String,
    options: (ImageRequest.Builder) -> ImageRequest.Builder
): Flow<ImageLoadState> = callbackFlow {

    val request: ImageRequest = ImageRequest.Builder(context).apply {
        data(url)

        target(object : Target {
            override fun onStart(placeholder: Drawable?) {
                // trySend never suspends inside the callback; the value is dropped if the channel
                // cannot accept it.
                trySend(ImageLoadState.Start(placeholder))
            }

            override fun onError(error: Drawable?) {
                trySend(ImageLoadState.Error(error))
            }

            override fun onSuccess(result: Drawable) {
                trySend(ImageLoadState.Success(result))
            }
        })
    }.let(options).build()

    // The flow does not complete after success or error; the request is disposed only when the
    // collector cancels, through awaitClose.
    val disposable = enqueue(request)

    awaitClose {
        disposable.dispose()
    }
}

@SuppressLint("RestrictedApi")
fun String?.loadImage(
    imageView: ImageView,
    @DrawableRes shapeResId: Int = R.drawable.ic_attached_image_shape
) {
    // Null or empty ids and a missing token return here, before the view is made visible.
    if (isNullOrEmpty()) return
    if (BaseApplication.getInstance().token == null) return
    imageView.visibility = View.VISIBLE

    // For example, id 42 gives the base URL followed by Image/Raw?id=42.
    val url = imageBaseUrl + "Image/Raw?id=" + this
    val imageLoader = Coil.imageLoader(imageView.context)

    if (url == null) {
        imageLoader.enqueue(ImageRequest.Builder(imageView.context)
            .data(R.drawable.ic_attached_image_shape_loading)
            .target(imageView)
            .build())
    } else {
        imageLoader.enqueue(ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                placeholder(R.drawable.ic_attached_image_shape_loading)
                error(R.drawable.ic_attached_image_shape_error)
                transformations(ShapeTransformation(imageView.context, shapeResId))
                // Asks Coil for a software bitmap rather than a hardware one.
                allowHardware(false)
            }.build())
    }
}

/**
 * The request's disposable is not returned, so the caller cannot cancel this load.
 */
fun ImageLoader.loadWithCallbacks(
    context: Context,
    url: String,
    onStart: (placeholder: Drawable?) -> Unit = {},
    onError: (error: Drawable?) -> Unit = {},
    onSuccess: (result: Drawable) -> Unit = {},
    options: (ImageRequest.Builder) -> ImageRequest.Builder = { it }
) {
    ImageRequest.Builder(context)
        .apply {
            data(url)

            target(object : Target {
                override fun onStart(placeholder: Drawable?) = onStart(placeholder)
                override fun onError(error: Drawable?) = onError(error)
                override fun onSuccess(result: Drawable) = onSuccess(result)
            })
        }
        .let(options).build()
        .also { enqueue(it) }
}
