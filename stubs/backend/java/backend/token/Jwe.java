/*
 * Part of the local backend replacement (stubs/backend): the encrypted channel of the app's JWE
 * clients (DefaultJwtCodec): a request JWE (RSA-OAEP, A256GCM) made with the certificate of a key id
 * the JWKS lists, opened with the private key; the answer sealed as a "dir" A256GCM JWE under the
 * request's content key, which is what decryptPayload reads.
 */
package backend.token;

import backend.http.ApiException;

import org.jose4j.jwa.AlgorithmConstraints;
import org.jose4j.jwe.ContentEncryptionAlgorithmIdentifiers;
import org.jose4j.jwe.JsonWebEncryption;
import org.jose4j.jwe.KeyManagementAlgorithmIdentifiers;
import org.jose4j.keys.AesKey;
import org.jose4j.lang.JoseException;

import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;

public final class Jwe {

    /** A decrypted request JWE: its header's username, its payload and its content key. */
    public record Opened(String username, String payload, byte[] contentKey) {
    }

    private Jwe() {
    }

    public static Opened open(Keys keys, String compact) {
        if (compact == null || compact.isEmpty()) {
            throw ApiException.badRequest("invalid_request", "No JWE");
        }
        try {
            String[] parts = compact.split("\\.", -1);
            if (parts.length != 5) {
                throw ApiException.badRequest("invalid_request", "Not a JWE");
            }
            // The content key is unwrapped by hand so the answer can be sealed under it.
            Cipher rsa = Cipher.getInstance("RSA/ECB/OAEPWithSHA-1AndMGF1Padding");
            rsa.init(Cipher.DECRYPT_MODE, keys.privateKey);
            byte[] contentKey = rsa.doFinal(Base64.getUrlDecoder().decode(parts[1]));
            JsonWebEncryption jwe = new JsonWebEncryption();
            jwe.setAlgorithmConstraints(new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.PERMIT,
                    KeyManagementAlgorithmIdentifiers.RSA_OAEP));
            jwe.setContentEncryptionAlgorithmConstraints(new AlgorithmConstraints(AlgorithmConstraints.ConstraintType.PERMIT,
                    ContentEncryptionAlgorithmIdentifiers.AES_256_GCM));
            jwe.setCompactSerialization(compact);
            jwe.setKey(keys.privateKey);
            String payload = jwe.getPlaintextString();
            return new Opened(jwe.getHeader("username"), payload, contentKey);
        } catch (ApiException e) {
            throw e;
        } catch (JoseException | GeneralSecurityException | IllegalArgumentException e) {
            throw ApiException.badRequest("invalid_request", "The JWE cannot be decrypted: " + e.getMessage());
        }
    }

    public static String seal(String payload, byte[] contentKey) {
        try {
            JsonWebEncryption reply = new JsonWebEncryption();
            reply.setPayload(payload);
            reply.setAlgorithmHeaderValue(KeyManagementAlgorithmIdentifiers.DIRECT);
            reply.setEncryptionMethodHeaderParameter(ContentEncryptionAlgorithmIdentifiers.AES_256_GCM);
            reply.setKey(new AesKey(contentKey));
            return reply.getCompactSerialization();
        } catch (JoseException e) {
            throw new IllegalStateException(e);
        }
    }
}
