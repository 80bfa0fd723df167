package com.galbeto.security.jwt

import auth.AccessToken
import com.galbeto.security.jwt.jwe.JweStringResponse
import com.galbeto.security.jwt.validate.JwtValidation
import java.io.IOException
import org.jose4j.json.JsonUtil
import org.jose4j.lang.JoseException

/**
 * Reads the token endpoint's JSON reply. A granted access token must pass the validator before it
 * is handed on; an error reply becomes a failed JwtResponse with the endpoint's error fields.
 */
internal class ValidatingJwtCodec(
    private val validator: JwtValidation,
    private val inner: OkHttpCallAdapter
) {

    @Throws(IOException::class)
    fun execute(): JwtResponse {
        val reply = inner.execute()
        val json = parse(reply.value)
        val token = json["access_token"] as? String
        if (reply.statusCode !in 200..299 || token == null) {
            return JwtResponse.failed(
                reply.statusCode,
                json["error"]?.toString(),
                json["error_description"]?.toString(),
                json["error_code"]?.toString()
            )
        }
        validator.validateToken(token)
        val accessToken = AccessToken(
            token,
            json["token_type"]?.toString() ?: "Bearer",
            json["refresh_token"]?.toString(),
            (json["expires_in"] as? Number)?.toLong() ?: 0L
        )
        val scopes = json["scope"]?.toString()?.split(" ")?.filter { it.isNotEmpty() }
        return JwtResponse.granted(accessToken, scopes, reply.statusCode)
    }

    @Throws(IOException::class)
    fun executeWithStringResponse(): JweStringResponse = inner.execute()

    /**
     * A body that is empty or not a JSON object reads as no fields.
     */
    private fun parse(body: String): Map<String, Any?> =
        try {
            if (body.isBlank()) emptyMap() else JsonUtil.parseJson(body)
        } catch (e: JoseException) {
            emptyMap()
        }
}
