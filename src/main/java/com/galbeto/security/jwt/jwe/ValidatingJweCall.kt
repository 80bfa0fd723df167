/*
 * Guards a wrapped AuthResult with a certificate check. The certificate stored for the kid is
 * fetched from CertificateCache, parsed and validated, and only then is the inner call run. Any
 * failure, including a missing kid or an error from the inner call, comes out as a thrown
 * exception rather than as a response.
 */
package com.galbeto.security.jwt.jwe

import com.galbeto.security.jwt.AuthResult
import com.galbeto.security.jwt.JwtResponse
import com.galbeto.security.jwt.common.CertificateCache
import com.galbeto.security.jwt.validate.JwtValidation
import com.galbeto.security.jwt.validate.JwtValidationException
import java.io.IOException
import java.security.cert.CertificateException

internal class ValidatingJweCall(private val kid: String?,
                                private val certManager: CertificateCache,
                                private val validation: JwtValidation,
                                private val inner: AuthResult): AuthResult {

    override fun execute(): JwtResponse {
        return try {
            // The error call always throws, so a missing kid aborts here
            if (kid == null) {
                JweCallFactory.error(IOException("jweKid not provided")).execute()
            }
            val x5c = kid.let {
                certManager.getCertificate(it)
            }
            validation.validate(certManager.parseCertificate(x5c))
            inner.execute()
        } catch (vE: JwtValidationException) {
            JweCallFactory.error(vE).execute()
        } catch (cE: CertificateException) {
            JweCallFactory.error(JwtValidationException("Failed to validate certificate")).execute()
        } catch (e: Exception) {
            JweCallFactory.error(JwtValidationException("Generic error")).execute()
        }
    }

    override fun executeWithStringResponse(): JweStringResponse {
        return try {
            if (kid == null) {
                JweCallFactory.error(IOException("jweKid not provided")).executeWithStringResponse()
            }
            val x5c = kid.let {
                certManager.getCertificate(it)
            }
            validation.validate(certManager.parseCertificate(x5c))
            inner.executeWithStringResponse()
        } catch (e: Exception) {
            JweCallFactory.error(IOException("Could not validate certificate")).executeWithStringResponse()
        }

    }
}
