package com.galbeto.security.jwt.internal;

import com.galbeto.security.jwt.JwtException;
import com.galbeto.security.jwt.common.CertificateCache;

import auth.AuthenticationContext;

public interface JwtCodec {
    /**
     * @param purse may be null
     * @param creditCardNumberHash may be null
     */
    String encryptPayload(
            String authenticationMethod, String timestamp, String purse, String creditCardNumberHash,
            AuthenticationContext encodedKey, String cscId, String applicationId) throws JwtException;
    String decryptPayload(String jwe, String keyId);

    String encryptWithCertificate(String username, String payload, String kid);

    String createUnsignedToken(String username, String accessToken, String password);

    class JwtCodecFactory {
        public static JwtCodec createCodec(String jweContext, String jwsContext, int symmetricAlgorithmKeyLengthInBits) {
            return createCodecWithCertificates(jweContext, jwsContext, symmetricAlgorithmKeyLengthInBits, null);
        }

        public static JwtCodec createCodecWithCertificates(String jweContext, String jwsContext, int symmetricAlgorithmKeyLengthInBits, CertificateCache certManager) {
            return new DefaultJwtCodec(
                    jweContext,
                    jwsContext,
                    symmetricAlgorithmKeyLengthInBits,
                    new SecureRandomSource(),
                    new SystemTimeSource(),
                    null, // initialization vector
                    certManager);
        }
    }
}
