package dk.lorbelio.p2p.helper.imageloader

import okhttp3.Interceptor
import okhttp3.Response

/**
 * As OkHttp is used in Coil, this interceptor sets cache control on the server's response so the image resource can be stored in cache.
 * If there is no header from the backend saying 'do not cache' or similar on the resource then the header will be set by the implementer. 
 * Id est, if there is no cache headers, then this interceptor sets cache headers.
 */
class CacheHeaderInterceptor : Interceptor {

    companion object {
        /**
         * 60 * 60 * 24 * 7 = 604,800 seconds, the max-age used below.
         */
        private const val SEVEN_DAYS = 60 * 60 * 24 * 7
    }

    override fun intercept(chain: Interceptor.Chain): Response {

        val originalRequest = chain.request()
        val response = chain.proceed(originalRequest)
        val builder = response.newBuilder()

        var originalCacheControl = response.header("Cache-Control") ?: ""
        // The check ignores case. A header with neither directive, or no header at all, is
        // replaced whole, so any other directives it carried are dropped.
        if (!originalCacheControl.contains("max-age", true) && !originalCacheControl.contains("no-cache", true)) {
            builder.removeHeader("Cache-Control")
            builder.header("Cache-Control", "public, max-age=$SEVEN_DAYS")
        }
        return builder.build()
    }

}
