package com.galbeto.security.jwt.jwe

import com.galbeto.security.jwt.common.CertificateMap
import java.security.cert.X509Certificate

/**
 * Encrypts for and decrypts from a backend that holds the certificate of a key id.
 */
interface JweCryptoClient {
    /**
     * Takes the key id and certificate to use and checks the certificate against rootCerts.
     */
    fun init(certificatePair: JweCertificatePair, certStorage: CertificateMap, rootCerts: Array<X509Certificate>)

    suspend fun decryptValue(value: String): String

    suspend fun encryptPayload(payload: String): String
}
