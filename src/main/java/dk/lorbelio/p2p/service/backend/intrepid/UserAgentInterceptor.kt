/*
 * Sets a header on every outgoing request, taking its name and value from the gateway
 * configuration held by the application instance.
 */
package dk.lorbelio.p2p.service.backend.intrepid

import dk.lorbelio.p2p.base.BaseApplication
import okhttp3.Interceptor
import okhttp3.Response
import timber.log.Timber

/**
 * User agent interceptor used to append the User-Agent header for the API requests to Intrepid
 * services.
 */
class UserAgentInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Index 0 is used as the header name and index 1 as its value, so the array needs at least
        // two entries.
        val userAgent = BaseApplication.getInstance().intrepidBackend.gatewayConfiguration.userAgentHeader
        try {
            val request = chain.request()
            return chain.proceed(
                request.newBuilder()
                    .header(userAgent[0], userAgent[1])
                    .build()
            )
        } catch (exception: IllegalArgumentException) {
            // OkHttp rejects invalid header names or values with this exception, which is logged
            // with the URL and rethrown so the call still fails.
            Timber.e(exception, "IllegalArgumentException in UserAgentInterceptor with url: ${chain.request().url}")
            throw exception
        }
    }
}
