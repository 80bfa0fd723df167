/*
 * Resolves "personal" and "store" URIs into image data for Coil. fetch first suspends on a backend
 * request through ImageCallback, which returns an Image holding either inline Base64 data or a
 * URL. Inline data is decoded and returned directly. A URL is downloaded with the supplied call
 * factory, using a cache directive derived from Coil's request options. handles limits the fetcher
 * to these two schemes, and key makes the whole URI string the cache key.
 */
package dk.lorbelio.p2p.helper.imageloader

import android.net.Uri
import android.util.Base64
import coil.decode.DataSource
import coil.decode.Options
import app.singleton.ExhaustiveHelper
import coil.bitmap.BitmapPool
import coil.fetch.Fetcher
import coil.fetch.SourceResult
import coil.network.HttpException
import coil.size.Size
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import dk.lorbelio.p2p.service.CustomerService
import dk.lorbelio.p2p.service.PosPaymentService
import dk.lorbelio.p2p.service.model.Image
import java.io.ByteArrayInputStream
import java.io.IOException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.Request
import okio.buffer
import okio.source
import timber.log.Timber

/**
 * Fetches images addressed by the "store" and "personal" URI schemes.
 */
class ImageSchemeUriFetcher(
        private val callFactory: Call.Factory,
        private val userService: CustomerService,
        private val moneyService: PosPaymentService,
) : Fetcher<Uri> {

    companion object {
        private val networkCacheControl: CacheControl = CacheControl.Builder()
                .noCache()
                .noStore()
                .build()

        private val offlineCacheControl: CacheControl = CacheControl.Builder()
                .noCache()
                .onlyIfCached()
                .build()
    }

    override suspend fun fetch(
            pool: BitmapPool,
            data: Uri,
            size: Size,
            options: Options,
    ): SourceResult {
        val scheme = data.scheme
        Timber.i("Called fetch with data=$data")

        // The backend call starts inside this block, and the coroutine resumes when ImageCallback
        // gets the result; a backend error is rethrown here as the callback's exception.
        val image = suspendCancellableCoroutine<Image?> { cont ->
            val callback = ImageCallback(cont)

            ExhaustiveHelper.exhaustive(
                    when (scheme) {
                        "personal" -> {
                            val profileId = data.getQueryParameter("profileid")
                            userService.downloadImage(callback, profileId, "")
                        }
                        "store" -> {
                            val alias = data.getQueryParameter("alias")
                            val aliasType = data.getQueryParameter("aliastype")
                            val timestamp =
                                    data.getQueryParameter("timestamp")
                            moneyService.requestLogo(
                                    callback,
                                    alias,
                                    aliasType,
                                    if (aliasType == "MPOID") timestamp else ""
                            )
                        }
                        else -> throw IllegalArgumentException("Scheme $scheme not handled")
                    }
            )
        } ?: throw RuntimeException("Failed to load image") // a successful result may carry no image

        // Check if the coroutine is still active before starting the fetch.
        currentCoroutineContext().ensureActive()

        // Inline data wins over a URL, and the decoded bytes are reported as a network source even
        // though no further request is made.
        if (image.encodedImage.isNotEmpty()) {
            return SourceResult(
                    source = ByteArrayInputStream(Base64.decode(image.encodedImage, 0)).source().buffer(),
                    mimeType = null,
                    dataSource = DataSource.NETWORK,
            )
        } else if (image.url.isNotBlank() && image.url != "NO_LOGO") {
            try {
                val request = Request.Builder()
                        .url(image.url)
                        .headers(options.headers)

                // With both reads enabled, none of the branches below applies, so no directive is
                // set and OkHttp's normal caching decides.
                val networkReadEnabled = options.networkCachePolicy.readEnabled
                val diskReadEnabled = options.diskCachePolicy.readEnabled
                if (!networkReadEnabled && diskReadEnabled) {
                    // network reads are disabled, so serve from the cache only
                    request.cacheControl(CacheControl.FORCE_CACHE)
                } else if (networkReadEnabled && !diskReadEnabled) {
                    if (options.diskCachePolicy.writeEnabled) {
                        // disk reads are disabled, so always go to the network
                        request.cacheControl(CacheControl.FORCE_NETWORK)
                    } else {
                        // The network may be read but the disk cache may be neither read nor
                        // written, so the response is revalidated with the server and not stored.
                        request.cacheControl(networkCacheControl)
                    }
                } else if (!networkReadEnabled && !diskReadEnabled) {
                    // Neither source may be read, so OkHttp can serve neither a network nor a
                    // cached response; its unsuccessful answer then fails the fetch in the check
                    // below.
                    request.cacheControl(offlineCacheControl)
                }

                val response = FirebasePerfOkHttpClient.execute(callFactory.newCall(request.build()))
                // A non-2xx response is closed and fails the fetch before the body is read.
                if (!response.isSuccessful) {
                    response.close()
                    throw HttpException(response)
                }
                val body = checkNotNull(response.body) { "Null response body!" }
                // The open body source is handed to Coil to read. A response that OkHttp served or
                // validated from its cache carries a cacheResponse, so it is reported as a disk
                // hit.
                return SourceResult(
                        source = body.source(),
                        mimeType = null,
                        dataSource = if (response.cacheResponse != null) DataSource.DISK else DataSource.NETWORK,
                )
            } catch (e: Exception) {
                // Failures, including HttpException, are logged and then rethrown unchanged, so
                // Coil still sees the error.
                Timber.e(e, "Image loading failed")
                throw e
            }
        } else {
            // Reached when the image has no inline data and either a blank URL or the "NO_LOGO"
            // marker.
            throw IOException("No image data")
        }
    }

    /**
     * The elvis binds tighter than in, so a URI without a scheme is compared as an empty string
     * and rejected.
     */
    override fun handles(data: Uri) = data.scheme ?: "" in listOf("store", "personal")

    /**
     * Query parameters are part of the key, so the same alias with another alias type is cached
     * separately.
     */
    override fun key(data: Uri) = data.toString()

}
