package com.galbeto.security.jwt.jwe

import com.galbeto.security.jwt.common.CertificateCache
import com.galbeto.security.jwt.common.CertificateMap
import com.galbeto.security.jwt.internal.JwtCodec
import com.galbeto.security.jwt.validate.JwtValidation
import java.security.cert.X509Certificate
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class JweCryptoClientImpl(private val coroutineDispatcher: CoroutineDispatcher): JweCryptoClient {

    private lateinit var assertion: JwtCodec

    private lateinit var certificatePair: JweCertificatePair
    /**
     * Must run before decryptValue or encryptPayload. It validates the pair's certificate against
     * rootCerts and only then stores the pair in certStorage.
     */
    override fun init(certificatePair: JweCertificatePair,
                       certStorage: CertificateMap, rootCerts: Array<X509Certificate>) {

        val certManager = CertificateCache(certStorage)
        val kid = certificatePair.kid
        val x5c = certificatePair.x5c

        JwtValidation.create(
            rootCerts = rootCerts,
            certStorage = certStorage
        ).validate(certManager.parseCertificate(x5c))

        // Only a validated pair is stored and used; a rejected one leaves storage and client as they were.
        this.certificatePair = certificatePair
        certManager.putCertificate(kid, x5c)
        assertion = JwtCodec.JwtCodecFactory.createCodecWithCertificates(null, null, 128, certManager)
    }

    override suspend fun decryptValue(value: String): String {
        // Work runs on the injected dispatcher. The init check also runs there, so
        // IllegalStateException surfaces from this suspend call.
        return withContext(coroutineDispatcher) {
            checkInitialized()
            return@withContext assertion.decryptPayload(value, certificatePair.kid)
        }
    }

    override suspend fun encryptPayload(payload: String): String {
        return withContext(coroutineDispatcher) {
            checkInitialized()
            return@withContext assertion.encryptWithCertificate(null, payload, certificatePair.kid)
        }
    }

    private fun checkInitialized() {
        // Both lateinit fields are set by init. Checking them gives a clear error instead of
        // UninitializedPropertyAccessException.
        if (!(this::assertion.isInitialized && this::certificatePair.isInitialized)) {
            throw IllegalStateException("init() has not been called.")
        }
    }
}
