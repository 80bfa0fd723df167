package dk.lorbelio.p2p.service.backend.intrepid

import dk.lorbelio.p2p.feature.repository.profiletoken.ProfileTokenCache
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Profile token interceptor used to append the Authorization header for the API requests to
 * Intrepid services.
 *
 * @property profile Cached profile token.
 */
class ProfileTokenInterceptor
internal constructor(private val profile: ProfileTokenCache) : Interceptor {

    // The header is rebuilt from the cache on every request, so a refreshed token is used by the
    // next call without recreating the client.
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        addAuthorizationHeader(request)
        return chain.proceed(request.build())
    }

    private fun addAuthorizationHeader(request: Request.Builder): Request.Builder {
        // Waits for the cached token; a failed lookup fails the request before it is sent.
        val tokenBytes = try {
            profile.getAuthToken().blockingGet()
        } catch (e: RuntimeException) {
            throw IOException(e)
        }.toByteArray()
        val value = String.format(
            "MobilePayToken %s",
            com.obnefen.tmf.core.utilities.Base64Util.encodeToString(tokenBytes, 2)
        )
        // header() replaces any Authorization value already on the request instead of adding a
        // second one.
        request.header("Authorization", value)
        return request
    }
}
