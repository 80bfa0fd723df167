/*
 * Declares what a token provider exposes: the current token, its request headers and parameters,
 * issuer, client and scope details, and a certificate store. Callers get an instance from
 * TokenServiceFactory.create, then call refreshAccessToken with a TokenFormat to get a JwtClient
 * back.
 */
package auth

import com.galbeto.security.jwt.common.CertificateMap
import com.galbeto.security.jwt.common.JwtClient
import com.galbeto.security.jwt.common.JwtClientConfig
import com.galbeto.security.jwt.internal.ScopeStore
import okhttp3.Interceptor
import okhttp3.CertificatePinner
import java.security.cert.X509Certificate

interface TokenService {
    var token: String
    /**
     * Headers may be null, while parameters are always a non-null map.
     */
    val headers: Map<String, String>?
    val parameters: Map<String, String>
    val issuer: String
    val accessToken: AccessToken?
    val clientId: String
    val scope: String
    val tokenType: String
    val certificateStorage: JwtClient
    /**
     * Returns the same JwtClient type that certificateStorage exposes.
     */
    fun refreshAccessToken(tokenFormat: TokenFormat): JwtClient
    fun clearTokens()
    fun setBaseUrl(baseUrl: String)

    enum class TokenFormat { JWT, JWE }
    /**
     * create forwards every argument to the JwtClientConfig constructor, but passes issuer before
     * baseUrl, the reverse of its own parameter order, so changing either signature needs care.
     */
    object TokenServiceFactory {
        /**
         * Builds a JwtClientConfig, which is the TokenService implementation returned here.
         * Parameters are renamed on the way in: issuer becomes issuerUrl, ibmClientId clientId,
         * client issuer, additional headers, certStorage certificateMap, scopeStorage settings and
         * trace isStateless.
         */
        fun create(
            baseUrl: String,
            issuer: String,
            ibmClientId: String,
            ibmClientSecret: String,
            client: String,
            additional: Map<String, String>,
            rootCerts: Array<X509Certificate>,
            certStorage: CertificateMap,
            interceptors: List<Interceptor>,
            customHttpClient: CertificatePinner?,
            scopeStorage: ScopeStore,
            trace: Boolean,
            callback: JwtCallback
        ): TokenService = JwtClientConfig(
            issuer,
            baseUrl,
            ibmClientId,
            ibmClientSecret,
            client,
            additional,
            rootCerts,
            certStorage,
            interceptors,
            customHttpClient,
            scopeStorage,
            trace,
            callback
        )
    }
}
