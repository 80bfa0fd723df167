package com.galbeto.security.jwt

import auth.AuthenticationContext
import auth.TokenService
import com.galbeto.security.http.HttpAuthorization
import com.galbeto.security.http.HttpBodyEncoders
import com.galbeto.security.http.HttpBodySerializationException
import com.galbeto.security.jwt.common.JwtClient
import com.galbeto.security.jwt.internal.JwtCodec
import com.galbeto.security.jwt.internal.ScopeSerializer
import com.galbeto.security.jwt.internal.ValidationResult
import com.galbeto.security.jwt.validate.JwtValidation
import java.io.IOException
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Token client for signed (JWS) tokens at baseUrl + "connect/token". It logs in with a password
 * assertion and refreshes tokens with their refresh token; the granted tokens are validated with
 * jwtValidation. The user operations that go through an encrypted channel (app ids, passwords,
 * one-time codes) are JweAuthClient's.
 */
class JwsAuthClient(private val jwtClient: TokenService,
                    private val httpClient: OkHttpClient,
                    private val baseUrl: String,
                    private val jwtValidation: JwtValidation,
                    private val scopeManager: ValidationResult,
                    private val assertion: JwtCodec) : JwtClient {

    private val observers: HashSet<JwtListener> = HashSet()

    companion object {
        private const val passwordGrantType = "urn:ietf:params:oauth:grant-type:jwt-bearer"
        private const val refreshGrantType = "refresh_token"
        private const val formContentType = "application/x-www-form-urlencoded"
    }

    /**
     * The assertion is the JwtCodec's encrypted payload, keyed by the password and the app id, so
     * only a server that knows both can read it. authenticationMethod goes in its header.
     */
    @Throws(HttpBodySerializationException::class)
    override fun requestAccessToken(userId: String?,
                                    password: String?,
                                    appId: String?,
                                    authenticationMethod: AuthenticationContext,
                                    macAddress: String?,
                                    hostname: String?,
                                    headers: Map<String, String>?): AuthResult {
        val formParameters = hashMapOf<String, String>()
        formParameters["grant_type"] = passwordGrantType
        formParameters["username"] = userId!!
        formParameters["scope"] = ScopeSerializer.serialize(scopeManager.warnings)
        formParameters["assertion"] = assertion.encryptPayload("password", null, password, null, authenticationMethod, "", appId)
        return postTokenRequest(formParameters, headers)
    }

    /**
     * Uses the refresh token of the token service's access token; without one there is nothing to
     * refresh. A failed call counts as a failed refresh.
     */
    override fun refreshAccessToken(force: Boolean): Boolean {
        val refreshToken = jwtClient.accessToken?.refreshToken ?: return false
        val formParameters = hashMapOf<String, String>()
        formParameters["grant_type"] = refreshGrantType
        formParameters["refresh_token"] = refreshToken
        formParameters["scope"] = ScopeSerializer.serialize(scopeManager.warnings)
        return try {
            postTokenRequest(formParameters, null).execute().isSuccess
        } catch (e: IOException) {
            false
        } catch (e: HttpBodySerializationException) {
            false
        }
    }

    override fun ensureToken(): Boolean {
        return refreshAccessToken(false)
    }

    override fun getUrl(): String {
        return baseUrl.plus("connect/token")
    }

    override fun addListener(listener: JwtListener) {
        observers.add(listener)
    }

    override fun createAppId(username: String): String {
        throw UnsupportedOperationException("App ids are created by the JWE client")
    }

    override fun changePasscode(username: String, currentPassword: String, newPassword: String): AuthResult {
        throw UnsupportedOperationException("Passcodes are changed by the JWE client")
    }

    override fun registerPassword(username: String, password: String): AuthResult {
        throw UnsupportedOperationException("Passwords are registered by the JWE client")
    }

    override fun requestMpOtpAccessToken(otpId: String, otpValue: String, username: String): AuthResult {
        throw UnsupportedOperationException("One-time codes are sent by the JWE client")
    }

    override fun requestRegainAccessOtpAccessToken(otpId: String?, otpValue: String?, username: String?): AuthResult {
        throw UnsupportedOperationException("One-time codes are sent by the JWE client")
    }

    /**
     * Headers come from the token service, then from the caller. When the scope manager says it
     * keeps no scopes, the reply is not scope-checked.
     */
    @Throws(HttpBodySerializationException::class)
    private fun postTokenRequest(formParameters: Map<String, String>, parameters: Map<String, String>?): AuthResult {
        val additionalParameters = HashMap(jwtClient.parameters)
        parameters?.let { additionalParameters.putAll(it) }
        val body = HttpBodyEncoders.FormBodyEncoder.forContentType(formContentType).encode(formParameters)
        val request = Request.Builder().url(getUrl())
                .headers(additionalParameters.toHeaders())
                .header("Accept", "application/json")
                .header("Authorization", HttpAuthorization.basic(jwtClient.issuer, ""))
                .post(body.toRequestBody(formContentType.toMediaType()))
                .build()
        val skipScopeCheck = scopeManager.isEncrypted && scopeManager.isExpired && scopeManager.isValid
        return JwtClientImpl(
                scopes = if (skipScopeCheck) null else scopeManager,
                listener = observers,
                assertionCodec = ValidatingJwtCodec(
                        validator = jwtValidation,
                        inner = OkHttpCallAdapter(httpClient.newCall(request))
                )
        )
    }
}
