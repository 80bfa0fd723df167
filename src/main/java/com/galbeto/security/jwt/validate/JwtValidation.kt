package com.galbeto.security.jwt.validate

import auth.TokenService
import com.galbeto.security.jwt.common.CertificateCache
import com.galbeto.security.jwt.common.CertificateMap
import java.security.cert.X509Certificate
import okhttp3.OkHttpClient
import org.jose4j.jwt.JwtClaims
import org.jose4j.jwt.consumer.JwtConsumerBuilder
import org.jose4j.jwx.JsonWebStructure

/**
 * Checks the issuer's certificates against the root certificates the app trusts, and signed
 * tokens against the certificate their key id names.
 */
class JwtValidation private constructor(
    private val rootCerts: Array<X509Certificate>?,
    private val certificates: CertificateCache
) {

    /**
     * The certificate must be valid now and, when root certificates were given, be one of them or
     * be signed by one of them.
     */
    @Throws(JwtValidationException::class)
    fun validate(certificate: X509Certificate) {
        try {
            certificate.checkValidity()
        } catch (e: Exception) {
            throw JwtValidationException("Certificate is not valid now", e)
        }
        if (rootCerts.isNullOrEmpty()) {
            return
        }
        val issuedByRoot = rootCerts.any { root ->
            root == certificate || runCatching { certificate.verify(root.publicKey) }.isSuccess
        }
        if (!issuedByRoot) {
            throw JwtValidationException("Certificate is not issued by a trusted root")
        }
    }

    /**
     * Takes the certificate of the token's key id from the issuer (see CertificateCache), validates
     * it, and verifies the token's signature and times with its key. Returns the token's claims.
     */
    @Throws(JwtValidationException::class)
    fun validateToken(jwt: String): JwtClaims {
        try {
            val kid = JsonWebStructure.fromCompactSerialization(jwt).keyIdHeaderValue
                ?: throw JwtValidationException("Token has no key id")
            val certificate = certificates.parseCertificate(certificates.getCertificate(kid))
            validate(certificate)
            return JwtConsumerBuilder()
                .setVerificationKey(certificate.publicKey)
                .setSkipDefaultAudienceValidation()
                .build()
                .processToClaims(jwt)
        } catch (e: JwtValidationException) {
            throw e
        } catch (e: Exception) {
            throw JwtValidationException("Token validation failed", e)
        }
    }

    companion object {
        /**
         * Without the token service, its HTTP client and the issuer URL, certificates are read from
         * certStorage only and never fetched.
         */
        fun create(
            jwtClient: TokenService? = null,
            httpClient: OkHttpClient? = null,
            issuerUrl: String? = null,
            rootCerts: Array<X509Certificate>?,
            certStorage: CertificateMap
        ): JwtValidation {
            val certificates = if (jwtClient != null && httpClient != null && issuerUrl != null) {
                CertificateCache(jwtClient, httpClient, issuerUrl, certStorage)
            } else {
                CertificateCache(certStorage)
            }
            return JwtValidation(rootCerts, certificates)
        }
    }
}
