/*
 * Builds and installs the app-wide Coil image loader with memory limits, debug logging, an
 * optional Uri fetcher and the shared OkHttp client. initImageLoader makes the result Coil's
 * singleton, which clearImageCache later reaches through Coil.imageLoader, so it should run before
 * any image request.
 */
@file:JvmName("ImageLoaderKt")

package dk.lorbelio.p2p.helper.imageloader

import android.content.Context
import android.net.Uri
import app.buildinfo.BuildEnvironmentChecker
import coil.Coil
import coil.ComponentRegistry
import coil.ImageLoader
import coil.fetch.Fetcher
import coil.util.DebugLogger
import okhttp3.OkHttpClient

/**
 * Init the image loader
 */
fun createImageLoader(
    context: Context,
    versionHelper: BuildEnvironmentChecker,
    okHttpClient: OkHttpClient,
    localUriFetcher: Fetcher<Uri>?
): ImageLoader {
    // Hardware bitmaps are turned off so decoded bitmaps stay software-backed, and the memory
    // cache may use at most 20% of the available memory.
    val imageLoaderBuilder = ImageLoader.Builder(context)
            .allowHardware(false)
            .availableMemoryPercentage(0.2)

    if (versionHelper.isDebugOnly()) {
        // Log image loading in debug builds
        imageLoaderBuilder.logger(DebugLogger())
    }

    val customComponents = ComponentRegistry.Builder().apply {
        localUriFetcher?.let {
            // The fetcher is registered for Uri data; when it is null, Uri requests use only
            // Coil's built-in fetchers.
            add(it, Uri::class.java)
        }
    }.build()

    imageLoaderBuilder.apply {
        componentRegistry(customComponents)
        okHttpClient(okHttpClient)
    }

    return imageLoaderBuilder.build()
}

fun clearImageCache(context: Context) {
    // Only the in-memory cache of the current loader is cleared.
    Coil.imageLoader(context).memoryCache.clear()
}

fun initImageLoader(
    context: Context,
    versionHelper: BuildEnvironmentChecker,
    okHttpClient: OkHttpClient,
    fetcher: Fetcher<Uri>
) {
    val imageLoader = createImageLoader(context, versionHelper, okHttpClient, fetcher)
    Coil.setImageLoader(imageLoader)
}
