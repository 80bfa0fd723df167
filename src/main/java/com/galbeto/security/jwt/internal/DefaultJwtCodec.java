package com.galbeto.security.jwt.internal;

import com.galbeto.security.jwt.JwtException;
import com.galbeto.security.jwt.common.CertificateCache;

import auth.AuthenticationContext;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import lombok.SneakyThrows;

import org.jose4j.base64url.Base64;
import org.jose4j.base64url.Base64Url;
import org.jose4j.jwa.AlgorithmConstraints;
import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jwt.JwtClaims;
import org.jose4j.keys.AesKey;
import org.jose4j.lang.ByteUtil;
import org.jose4j.lang.JoseException;
import org.jose4j.lang.StringUtil;

class DefaultJwtCodec implements JwtCodec {

    private final String issuer;
    private final String audience;
    private final int keyLength;
    private final RandomSource randomSource;
    private final TimeSource timeSource;
    private byte[] iv;
    private final CertificateCache certificateCache;
    private byte[] contentKey;

    DefaultJwtCodec(String jweContext, String jwsContext, int symmetricAlgorithmKeyLengthInBits, RandomSource randomSource, TimeSource timeSource,
                    byte[] iv, CertificateCache certificateCache) {
        if(symmetricAlgorithmKeyLengthInBits != 128 && symmetricAlgorithmKeyLengthInBits != 256 ){
            throw new IllegalArgumentException("Invalid symmetricalKeyLength");
        }

        this.issuer = jweContext;
        this.audience = jwsContext;
        this.keyLength = symmetricAlgorithmKeyLengthInBits;
        this.randomSource = randomSource;
        this.timeSource = timeSource;
        this.iv = iv;

        this.certificateCache = certificateCache;
    }

    private byte[] deriveKey(String purse, String creditCardNumberHash, String applicationOrService) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        if (purse == null && creditCardNumberHash == null && applicationOrService == null) {
            throw new IllegalArgumentException("getAlgorithmKey called without any parameters");
        }
        int totalLength = 0;

        byte[] purseHash = null;
        if (purse != null ) {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(purse.getBytes("utf-8"));
            purseHash = digest;
            totalLength += digest.length;
        }

        byte[] applicationOrServiceBytes = null;
        if (applicationOrService != null ) {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(applicationOrService.getBytes("utf-8"));
            applicationOrServiceBytes = digest;
            totalLength += digest.length;
        }

        byte[] creditCardBytes = null;
        if (creditCardNumberHash != null) {
            byte[] digest = creditCardNumberHash.getBytes("utf-8");
            creditCardBytes = digest;
            totalLength += digest.length;
        }

        byte[] result = new byte[totalLength];
        int resultIndex = 0;
        if (purseHash != null) {
            System.arraycopy(purseHash, 0, result, 0, purseHash.length);
            resultIndex += purseHash.length;
        }
        if (applicationOrServiceBytes != null) {
            System.arraycopy(applicationOrServiceBytes, 0, result, resultIndex, applicationOrServiceBytes.length);
            resultIndex += applicationOrServiceBytes.length;
        }

        if (creditCardBytes != null) {
            System.arraycopy(creditCardBytes, 0, result, resultIndex, creditCardBytes.length);
        }

        return result;
    }

    private String buildKeyId(String baseUrl, String publisher, String purse, String creditCardHashNumber, String applicationId) {
        if (purse == null && creditCardHashNumber == null && applicationId == null) {
            throw new IllegalStateException("getKeyId called without any parameters");
        }

        String keyId = baseUrl + "/";

        if (publisher != null){
            keyId += publisher;
        }

        if (purse != null) {
            keyId += "/uec";
        }

        if (applicationId != null) {
            keyId += "/ach/" + applicationId.substring(0, 1);
        }

        if (creditCardHashNumber != null) {
            keyId += "/csc/" + creditCardHashNumber.substring(0, 1);
        }

        return keyId;
    }

    // A non-empty publisher is sent as the payload instead of the given one.
    private String buildClaims(String publisher, String issuer, String audience, String payload) {
        boolean hasPublisher = publisher != null && !publisher.isEmpty();
        payload = hasPublisher ? publisher : payload;
        final JwtClaims claims = new JwtClaims();
        claims.setIssuer(issuer + "/");
        claims.setAudience(audience);
        claims.setJwtId(randomSource.newId().toString());
        claims.setClaim("iat", timeSource.now());
        claims.setClaim("payload", Base64.encode(StringUtil.getBytesUtf8(payload)));

        return claims.toJson();
    }

    @Override
    public String createUnsignedToken(String username, String accessToken, String password) {
        String header = String.format("{\"alg\": \"none\", \"typ\": \"JWT\", \"username\": \"%s\"}", password);
        String jsonString = String.format("{\"credentials\": \"[{\\\"Id\\\":\\\"%s\\\",\\\"Value\\\":\\\"%s\\\",\\\"Owner\\\":null,\\\"Type\\\":4}]\"}", username, accessToken);


        header = Base64Url.encode(StringUtil.getBytesUtf8(header));
        jsonString = Base64Url.encode(StringUtil.getBytesUtf8(jsonString));

        return String.format("%s.%s.", header, jsonString);

    }

    /**
     * Decrypts a JWE using the content key of the last {@link #encryptWithCertificate} call.
     */
    @Override
    @SneakyThrows
    public String decryptPayload(String jwt, String kid) {
        try {
            JsonWebEncryption jwe = new JsonWebEncryption();
            jwe.setAlgorithmConstraints(
                    new AlgorithmConstraints(
                            AlgorithmConstraints.ConstraintType.WHITELIST,
                            "dir"
                    )
            );

            jwe.setContentEncryptionAlgorithmConstraints(
                    new AlgorithmConstraints(
                            AlgorithmConstraints.ConstraintType.WHITELIST,
                            "A256GCM"
                    )
            );

            jwe.setCompactSerialization(jwt);
            jwe.setKey(new AesKey(contentKey));

            return jwe.getPlaintextString();
        }
        catch (Exception e) {
            throw new JwtException(e);
        }
    }

    @Override
    public String encryptPayload(String authenticationMethod, String timestamp, String purse, String creditCardNumberHash, AuthenticationContext encodedKey, String cscId, String applicationId)
            throws JwtException {
        try {
            String payload = "{\"Security\":{\"csc\":\"" + cscId + "\"}}";

            int keyLengthInBytes = ByteUtil.byteLength(2 * keyLength);
            byte[] cek = randomSource.randomBytes(keyLengthInBytes);
            byte[] salt = deriveKey(purse, creditCardNumberHash, applicationId);
            String kid = buildKeyId(audience, timestamp, purse, creditCardNumberHash, applicationId);
            String claimsJson = buildClaims(timestamp, issuer, audience, payload);

            EncryptedJwe jwe = new EncryptedJwe();
            byte[] priorIv = this.iv;
            if(priorIv != null){
                jwe.setIv(priorIv);
            }

            jwe.setPlaintext(claimsJson);
            jwe.setKeySalt(salt);
            jwe.setContentEncryptionKey(cek);
            jwe.setKeyIdHeaderValue(kid);
            jwe.setAlgorithmHeaderValue("A256KW");
            jwe.setEncryptionMethodHeaderParameter(this.keyLength == 128 ? "A128CBC-HS256" : "A256CBC-HS512");

            jwe.setHeader("context", authenticationMethod);

            if(encodedKey != null){
                jwe.setHeader("authenticationMethod", encodedKey.getAuthenticationMethod());
            }

            return jwe.getCompactSerialization();
        } catch (JoseException | NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new JwtException(e);
        }
    }

    @Override
    @SneakyThrows
    public String encryptWithCertificate(String username, String payload, String kid) {
        if (certificateCache == null) {
            throw new IllegalArgumentException("No certManager passed");
        }
        try {

            final String jwkBase64 = certificateCache.getCertificate(kid);
            final X509Certificate cert = certificateCache.parseCertificate(jwkBase64);
            final PublicKey publicKey = cert.getPublicKey();

            final JsonWebEncryption jwe = new JsonWebEncryption();
            jwe.setPayload(payload);
            jwe.setAlgorithmHeaderValue("RSA-OAEP");
            jwe.setEncryptionMethodHeaderParameter("A256GCM");
            jwe.setHeader("username", username);
            jwe.setHeader("kid", kid);
            jwe.setKey(publicKey);

            String compactSerialization = jwe.getCompactSerialization();
            contentKey = jwe.getContentEncryptionKey();
            return compactSerialization;

        } catch (Exception e) {
            throw new JwtException(e);
        }
    }
}
