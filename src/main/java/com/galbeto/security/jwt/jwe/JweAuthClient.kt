/*
 * Builds token and user-account requests whose sensitive content is a JWE assertion. Credentials
 * or password digests are serialized to JSON and encrypted by the JwtCodec for the username with
 * the token service's token. The result is sent either as a form body to the token endpoint or in
 * the X-Jwe-Protocol header to user endpoints. Both paths, postTokenRequest and sendUserRequest,
 * add the token service's parameters as headers and Basic authorization from its issuer. They then
 * hand the call to JweCallFactory with the shared certificate cache and the listener set.
 */
package com.galbeto.security.jwt.jwe

import auth.AuthenticationContext
import auth.TokenService
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.galbeto.security.http.HttpAuthorization
import com.galbeto.security.http.HttpBodyEncoders
import com.galbeto.security.http.HttpBodySerializationException
import com.galbeto.security.jwt.AuthResult
import com.galbeto.security.jwt.JwtListener
import com.galbeto.security.jwt.common.CertificateCache
import com.galbeto.security.jwt.common.JwtClient
import com.galbeto.security.jwt.internal.Credential
import com.galbeto.security.jwt.internal.CredentialType
import com.galbeto.security.jwt.internal.JwtCodec
import com.galbeto.security.jwt.internal.ScopeSerializer
import com.galbeto.security.jwt.internal.ValidationResult
import com.galbeto.security.jwt.jwe.model.AppIdResponse
import com.galbeto.security.jwt.validate.JwtValidation
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.io.IOException

import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import org.jose4j.base64url.Base64
import org.jose4j.json.internal.json_simple.JSONObject

/**
 * Token client whose request bodies or headers carry a JWE assertion built by `assertion` with the
 * key id from `jwtClient.token` (the JWE key id). Responses are handed to JweCallFactory with the
 * same key id.
 */
internal open class JweAuthClient(private val jwtClient: auth.TokenService,
                                  private val httpClient: OkHttpClient,
                                  private val baseUrl: String,
                                  private val jwtValidation: JwtValidation,
                                  private val scopeManager: ValidationResult,
                                  private val assertion: JwtCodec,
                                  private val certManager: CertificateCache) : JwtClient {

    /**
     * Builds the JwtCodec from the token service's issuer and token type and the shared
     * certificate cache, so both constructors use one cache.
     */
    constructor(jwtClient: auth.TokenService,
                httpClient: OkHttpClient,
                baseUrl: String,
                jwtValidation: JwtValidation,
                scopeManager: ValidationResult,
                certManager: CertificateCache) : this(jwtClient,
            httpClient,
            baseUrl,
            jwtValidation,
            scopeManager,
            JwtCodec.JwtCodecFactory.createCodecWithCertificates(jwtClient.issuer, jwtClient.tokenType, 128, certManager),
            certManager)

    /**
     * Filled by addListener; this same set object goes into every JweCallFactory.create call.
     * Being a HashSet, adding an equal listener twice keeps one entry.
     */
    private val observers: HashSet<JwtListener> = HashSet()

    /**
     * Grant types for the form field: the first is used by requestAccessToken, the second by
     * requestMpOtpAccessToken and the third by requestRegainAccessOtpAccessToken.
     */
    companion object {
        private const val grantType = "urn:ietf:params:oauth:grant-type:jwe-secure-password"
        private const val mfaRegisterDeviceToken = "urn:ietf:params:oauth:grant-type:client-authentication-register-jwe"
        private const val mfaCredentialToken = "urn:ietf:params:oauth:grant-type:client-authentication-regain-access-otp-jwe"
    }

    /**
     * Produces {"Credentials": [...]} as plaintext for the assertion; the TypeToken makes Gson
     * serialize each element as a Credential.
     */
    private fun serializeCredentials(credentials: ArrayList<Credential>): String {
        val credentialsJsonArray = Gson().toJsonTree(credentials, object : TypeToken<List<Credential>>() {}.type) as JsonArray
        val list = JsonObject()
        list.add("Credentials", credentialsJsonArray)
        return Gson().toJson(list)
    }

    private fun postTokenRequest(body: ByteArray,
                                 parameters: Map<String, String>?,
                                 scopeValidation: ValidationResult?,
                                 url: String): AuthResult {
        // Copies the service's parameters so caller parameters override equal keys without
        // touching the service's map. All entries become HTTP headers, not form fields.
        val additionalParameters = HashMap(jwtClient.parameters)
        parameters?.let { additionalParameters.putAll(it) }
        val builder = Request.Builder().url(url)
        // The fixed headers are set after the parameter headers, so header() replaces any
        // parameter of the same name, such as Authorization. Basic authorization uses the issuer
        // with an empty password.
        builder.headers(additionalParameters.toHeaders())
                .header("Accept", "application/json")
                .header("Content-Type", "application/x-www-form-urlencoded")
                .header("Authorization", HttpAuthorization.basic(jwtClient.issuer, ""))
                .post(body.toRequestBody("application/x-www-form-urlencoded".toMediaType()))

        val request = builder.build()
        val secret = jwtClient.token
        return JweCallFactory.create(secret, certManager, httpClient.newCall(request), jwtValidation, observers, scopeValidation)
    }

    private fun sendUserRequest(scopeValidation: ValidationResult?,
                                url: String,
                                bearerToken: String,
                                method: String): AuthResult {
        // Only the service's own parameters become headers here. The encrypted payload travels in
        // X-Jwe-Protocol and the body stays empty.
        val parameters = jwtClient.parameters
        val builder = Request.Builder().url(url)
        builder.headers(parameters.toHeaders())
                .header("Content-Type", "application/json")
                .header("Authorization", HttpAuthorization.basic(jwtClient.issuer, ""))
                .header("X-Jwe-Protocol", bearerToken)
        // Only POST and PATCH are accepted; any other method throws IllegalArgumentException
        // before a call is created. The empty body has no media type.
        when (method) {
            "POST" -> builder.post(ByteArray(0).toRequestBody(null))
            "PATCH" -> builder.patch(ByteArray(0).toRequestBody(null))
            else -> throw java.lang.IllegalArgumentException("HTTP method not supported: $method")
        }

        val request = builder.build()
        return JweCallFactory.create(jwtClient.token, certManager, httpClient.newCall(request), jwtValidation, observers, scopeValidation)
    }

    @Throws(HttpBodySerializationException::class)
    override fun requestMpOtpAccessToken(otpId: String,
                                     otpValue: String,
                                     username: String): AuthResult {
        // Arguments go on in order: otpId fills requestOtpToken's otp parameter and otpValue its
        // deviceId parameter.
        return requestOtpToken(otpId, otpValue, username, mfaRegisterDeviceToken)
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun registerPassword(username: String,
                                   password: String): AuthResult {
        // Only the SHA-256 digest of the UTF-8 password is sent: 32 bytes, Base64-encoded to 44
        // characters. It is wrapped as {"hashedPassword": ...}, encrypted, and PATCHed to the user
        // URL with no scope validation.
        val hashedPassword = Base64.encode(MessageDigest.getInstance("SHA-256").digest(password.toByteArray()))
        val payload = JSONObject().apply { put("hashedPassword", hashedPassword) }.toString()
        val encryptedBody = assertion.encryptWithCertificate(username, payload, jwtClient.token)
        return sendUserRequest(null, getUserUrl(), encryptedBody, "PATCH")
    }

    @Throws(HttpBodySerializationException::class)
    override fun requestRegainAccessOtpAccessToken(otpId: String,
                                                   otpValue: String,
                                                   username: String): AuthResult {
        return requestOtpToken(otpId, otpValue, username, mfaCredentialToken)
    }

    @Throws(HttpBodySerializationException::class, NoSuchAlgorithmException::class)
    override fun requestAccessToken(username: String?,
                                    password: String?,
                                    signature: String?,
                                    authenticationMethod: AuthenticationContext,
                                    bloqId: String?,
                                    fpid: String?,
                                    parameters: Map<String, String>?): AuthResult {
        val underlyingToken = jwtClient.token
        // If the ValidationResult reports encrypted, expired and valid all at once, the result
        // gets null scope validation; otherwise scopeManager itself is passed on.
        val rejectInvalidToken: Boolean = scopeManager.isEncrypted() && scopeManager.isExpired() && scopeManager.isValid()
        // password and signature are nullable parameters but required here. A null throws
        // NullPointerException before any request is built.
        val hashedPassword = Base64.encode(MessageDigest.getInstance("SHA-256").digest(password!!.toByteArray()))
        val passwordCredential = Credential(CredentialType.PASSWORD.value, hashedPassword, "", null)
        val appIdCredential = Credential(CredentialType.APP_ID.value, signature!!, "", null)
        // The two credentials keep this order: the hashed password first, then the signature as
        // app id.
        val credentialsPayload = arrayListOf(passwordCredential, appIdCredential)
        val stringPayload = serializeCredentials(credentialsPayload)
        val formParameters = hashMapOf<String, String>()
        // The form carries three fields: scope built from the ValidationResult's warnings, the
        // encrypted assertion and the grant type.
        formParameters["scope"] = ScopeSerializer.serialize(scopeManager.getWarnings())
        formParameters["assertion"] = assertion.encryptWithCertificate(username, stringPayload, underlyingToken)
        formParameters["grant_type"] = grantType
        val serializedPayload = HttpBodyEncoders.FormBodyEncoder.forContentType("application/x-www-form-urlencoded").encode(formParameters)

        // The caller's parameters are merged into headers by postTokenRequest, overriding the
        // service's parameters.
        return postTokenRequest(serializedPayload, parameters, if (rejectInvalidToken) null else scopeManager, getUrl())
    }

    @Throws(IOException::class)
    override fun createAppId(username: String): String {
        // The body is an encrypted {"body": ""} object POSTed to the app-ids URL.
        val payload = JSONObject()
        payload.put("body", "")
        val parsedPayload = payload.toString()
        val encryptedBody = assertion.encryptWithCertificate(username, parsedPayload, jwtClient.token)
        val response = sendUserRequest(null, getAppIdsUrl(), encryptedBody, "POST").executeWithStringResponse()
        // A null response or an empty value yields an empty string. Otherwise the value is
        // decrypted with the same token and parsed as AppIdResponse to read appId.
        return if (response != null && response.value.isNotEmpty()) {
            Gson().fromJson(assertion.decryptPayload(response.value, jwtClient.token), AppIdResponse::class.java).appId
        } else ""
    }

    override fun getUrl(): String {
        // baseUrl is concatenated as is, so it needs a trailing slash: "api/" gives
        // "api/connect/token". Unlike the user URLs, no private/ prefix is removed.
        return baseUrl.plus("connect/token")
    }

    @Throws(NoSuchAlgorithmException::class)
    override fun changePasscode(username: String,
                                        currentPassword: String,
                                        newPassword: String): AuthResult {
        // Both passwords are digested and encoded as in registerPassword and encrypted together in
        // one object for the username.
        val url = "${stripPrivatePrefix(baseUrl)}client-authentication/change-password"
        val currentPasswordEncoded = Base64.encode(MessageDigest.getInstance("SHA-256").digest(currentPassword.toByteArray()))
        val newPasswordEncoded = Base64.encode(MessageDigest.getInstance("SHA-256").digest(newPassword.toByteArray()))
        val json = JSONObject()
        json.put("currentPassword", currentPasswordEncoded)
        json.put("newPassword", newPasswordEncoded)
        val encryptedBody = assertion.encryptWithCertificate(username, json.toString(), jwtClient.token)
        return sendUserRequest(null, url, encryptedBody, "PATCH")
    }

    /**
     * Delegates to refreshAccessToken(false), so ensureToken and refreshAccessToken share one
     * result.
     */
    override fun ensureToken(): Boolean {
        return refreshAccessToken(false)
    }

    override fun refreshAccessToken(force: Boolean): Boolean {
        TODO("not implemented")
    }

    override fun addListener(observer: JwtListener) {
        observers.add(observer)
    }

    /**
     * Open for subclasses. createAppId uses this getter and registerPassword uses getUserUrl,
     * while changePasscode builds its own URL.
     */
    open fun getAppIdsUrl(): String {
        val strippedUrl: String = stripPrivatePrefix(baseUrl)
        return "${strippedUrl}client-authentication/users/me/appids"
    }

    open fun getUserUrl(): String {
        val strippedUrl = stripPrivatePrefix(baseUrl)
        return "${strippedUrl}client-authentication/users/me"
    }

    @Throws(HttpBodySerializationException::class)
    private fun requestOtpToken(otp: String,
                                deviceId: String,
                                username: String,
                                grantType: String): AuthResult {
        // Same scope-validation rule and form layout as requestAccessToken, but with a single OTP
        // credential and no caller parameters.
        val rejectInvalidToken: Boolean = scopeManager.isEncrypted() && scopeManager.isExpired() && scopeManager.isValid()
        // deviceId becomes the credential's second argument and otp its third.
        val credentialsPayload = arrayListOf(Credential(CredentialType.OTP.value, deviceId, otp, null))
        val stringPayload = serializeCredentials(credentialsPayload)
        val formParameters = hashMapOf<String, String>()
        formParameters["scope"] = ScopeSerializer.serialize(scopeManager.getWarnings())
        formParameters["assertion"] = assertion.encryptWithCertificate(username, stringPayload, jwtClient.token)
        formParameters["grant_type"] = grantType
        val serializedPayload = HttpBodyEncoders.FormBodyEncoder.forContentType("application/x-www-form-urlencoded").encode(formParameters)

        return postTokenRequest(serializedPayload, null, if (rejectInvalidToken) null else scopeManager, getUrl())
    }

    private fun stripPrivatePrefix(url: String): String {
        // replace removes every occurrence, not only the leading one: "private/a/private/" becomes
        // "a/". A URL without the prefix comes back unchanged.
        return if (url.startsWith("private/")) url.replace("private/", "") else url
    }
}
