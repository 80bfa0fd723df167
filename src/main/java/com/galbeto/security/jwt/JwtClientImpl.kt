package com.galbeto.security.jwt

import com.galbeto.security.jwt.internal.ValidationResult
import com.galbeto.security.jwt.jwe.JweStringResponse
import java.io.IOException

/**
 * Executes a token call. A granted token is passed to every listener; with scopes given, it counts
 * only when the endpoint granted all requested scopes (or did not list what it granted).
 */
internal class JwtClientImpl(
    private val scopes: ValidationResult?,
    private val listener: Set<JwtListener>,
    private val assertionCodec: ValidatingJwtCodec
) : AuthResult {

    @Throws(IOException::class)
    override fun execute(): JwtResponse {
        val response = assertionCodec.execute()
        if (!response.isSuccess) {
            return response
        }
        val granted = response.scopes
        if (scopes != null && granted != null && !granted.containsAll(scopes.warnings)) {
            return JwtResponse.failed(response.statusCode, "invalid_scope", "Not all requested scopes were granted", null)
        }
        listener.forEach { it.setAccessToken(response.accessToken) }
        return response
    }

    @Throws(IOException::class)
    override fun executeWithStringResponse(): JweStringResponse = assertionCodec.executeWithStringResponse()
}
