/*
 * Builds AuthResult objects for JWE requests. create nests an OkHttp call adapter inside a
 * validating codec, then a JwtClientImpl, then a ValidatingJweCall, so the outermost layer checks
 * the certificate before any inner layer runs. error returns a result whose every method rethrows
 * the exception it was given.
 */
package com.galbeto.security.jwt.jwe

import com.galbeto.security.jwt.AuthResult
import com.galbeto.security.jwt.JwtClientImpl
import com.galbeto.security.jwt.JwtListener
import com.galbeto.security.jwt.JwtResponse
import com.galbeto.security.jwt.OkHttpCallAdapter
import com.galbeto.security.jwt.ValidatingJwtCodec
import com.galbeto.security.jwt.common.CertificateCache
import com.galbeto.security.jwt.internal.ValidationResult
import com.galbeto.security.jwt.validate.JwtValidation
import java.io.IOException
import okhttp3.Call

internal class JweCallFactory {

    companion object Factory {
        /**
         * The same JwtValidation is used twice: for the certificate check in ValidatingJweCall and
         * by ValidatingJwtCodec on the inner path.
         */
        fun create(
            kid: String?,
            certManager: CertificateCache,
            call: Call,
            validation: JwtValidation,
            observerSet: Set<JwtListener>,
            scopes: ValidationResult?
        ): AuthResult {
            return ValidatingJweCall(
                kid = kid,
                certManager = certManager,
                validation = validation,
                inner = JwtClientImpl(
                    scopes = scopes,
                    listener = observerSet,
                    assertionCodec = ValidatingJwtCodec(
                        validator = validation,
                        inner = OkHttpCallAdapter(
                            call = call
                        )
                    )
                )
            )
        }

        fun error(e: IOException) : AuthResult {
            return ErrorCall(e)
        }

        /**
         * Lets a failure be raised through the AuthResult interface, so callers receive it the
         * same way as a failed request.
         */
        private class ErrorCall(private val e: IOException) : AuthResult {
            override fun execute(): JwtResponse {
                throw e
            }

            override fun executeWithStringResponse(): JweStringResponse {
                throw e
            }
        }
    }
}
