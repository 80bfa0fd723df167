package dk.lorbelio.p2p.utils.log

import app.jwt.interceptor.JwtInterceptor
import timber.log.Timber

/**
 * A log tree that is used to add additional "[NETWORKING]" suffix to the logs tagged by the JWT request interceptor.
 */
class NetworkingFilterTree : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        // Substring match on the interceptor's simple class name; a null tag yields null and
        // passes through unchanged.
        val isNetworkingTag = tag?.contains(JwtInterceptor::class.java.simpleName)
        super.log(
            priority,
            if (isNetworkingTag == true) "$tag [NETWORKING]" else tag,
            message,
            t
        )
    }
}
