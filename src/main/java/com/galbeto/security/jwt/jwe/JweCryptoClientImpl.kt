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
     * Must run before decryptValue or encryptPayload. It stores the pair in certStorage and
     * validates its certificate against rootCerts.
     */
    override fun init(certificatePair: JweCertificatePair,
                       certStorage: CertificateMap, rootCerts: Array<X509Certificate>) {

        this.certificatePair = certificatePair
        val certManager = CertificateCache(certStorage)
        // The pair is stored first so that getCertificate below reads it back from the cache.
        certManager.putCertificate(certificatePair.kid, certificatePair.x5c)

        assertion = JwtCodec.JwtCodecFactory.createCodecWithCertificates(null, null, 128, certManager)
        val kid = certificatePair.kid
        val x5c = certManager.getCertificate(kid)

        JwtValidation.create(
            rootCerts = rootCerts,
            certStorage = certStorage
        ).validate(certManager.parseCertificate(x5c))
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
