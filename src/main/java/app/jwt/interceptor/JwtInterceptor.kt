/*
 * OkHttp interceptor that copies the token service's headers onto each request whose URL differs
 * from the certificate storage URL. For those same requests, when the access token has expired and
 * that URL is non-empty, it clears the tokens and calls the callback's refresh-failed hook. The
 * request then proceeds either way.
 */
package app.jwt.interceptor

import auth.JwtCallback
import auth.TokenService
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class JwtInterceptor private constructor(
    private val jwtClient: TokenService,
    private val callback: JwtCallback,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val newRequest = chain.request().newBuilder()

        // The match is on the full URL string, so any difference, such as a query or a trailing
        // slash, counts as a non-token request.
        if (jwtClient.certificateStorage.url != chain.request().url.toString()) {
            jwtClient.headers?.let {
                addHeaders(newRequest, it)
            }
        }

        // Tokens are cleared only when the token is expired and the token URL is set.
        if (jwtClient.certificateStorage.url != chain.request().url.toString() &&
            jwtClient.accessToken?.isExpired() == true &&
            !jwtClient.certificateStorage.url.isEmpty()
        ) {
            jwtClient.clearTokens()
            callback.onRefreshFailed()
        }

        return chain.proceed(newRequest.build())
    }

    private fun addHeaders(newRequest: Request.Builder, headers: Map<String, String>) {
        for ((key, value) in headers) {
            // header() replaces any existing value with the same name instead of appending a
            // second one.
            newRequest.header(key, value)
        }
    }

    companion object {
        fun create(jwtClient: TokenService, callback: JwtCallback): Interceptor {
            return JwtInterceptor(jwtClient, callback)
        }
    }
}
