/*
 * Loads images into an ImageView with the app's Coil image loader, either from a url alone or with
 * optional placeholder and error drawable resources. Those resources also stand in when there is
 * no url.
 */
package dk.lorbelio.p2p.feature.util.extensions

import android.widget.ImageView
import androidx.annotation.DrawableRes
import coil.Coil
import coil.request.ImageRequest

/**
 * Loads the image at the given url into this view. */
fun ImageView.loadImage(url: String?) {
    Coil.imageLoader(context).apply {

        // A null url enqueues nothing, so the view keeps whatever it showed before.
        url?.let {
            enqueue(
                ImageRequest.Builder(context)
                    .data(it)
                    .target(this@loadImage)
                    .build()
            )
        }
    }
}

/**
 * Load an image, or the placeholder (else the error drawable) when there is no url. */
fun ImageView.loadImageWithFallback(
    url: String?,
    @DrawableRes placeholder: Int?,
    @DrawableRes error: Int?
) {
    Coil.imageLoader(context).apply {
        // With no url, the placeholder resource is loaded as the image itself. The error resource
        // is used only when no placeholder is given, and with neither, nothing is loaded.
        if (url == null) {
            placeholder?.let {
                enqueue(
                    ImageRequest.Builder(context)
                        .data(it)
                        .target(this@loadImageWithFallback)
                        .build()
                )
            } ?: run {
                error?.let {
                    enqueue(
                        ImageRequest.Builder(context)
                            .data(it)
                            .target(this@loadImageWithFallback)
                            .build()
                    )
                }
            }
        } else {
            enqueue(
                ImageRequest.Builder(context).data(url).target(this@loadImageWithFallback).apply {
                    placeholder?.let {
                        placeholder(it)
                    }

                    error?.let {
                        error(it)
                    }
                }.build()
            )
        }
    }
}
