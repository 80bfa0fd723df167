/*
 * Part of the local backend replacement (stubs/backend): the token service's key pair. It is a
 * test key made for this replacement (stubs/backend/resources/backend/backend-keys.p12); its
 * self-signed certificate is the app's syst certificate asset
 * (src/main/assets/intrepid_cert_syst_2018.cer), so the app's JwtValidation accepts what it signs
 * and encrypts to it.
 */
package backend.token;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.Base64;

public final class Keys {

    /** The key id the JWKS lists, the tokens carry, and the app is told as JweKid. */
    public static final String KID = "backend-syst-2018";

    public final PrivateKey privateKey;
    public final X509Certificate certificate;

    private Keys(PrivateKey privateKey, X509Certificate certificate) {
        this.privateKey = privateKey;
        this.certificate = certificate;
    }

    public static Keys load() {
        try (InputStream in = Keys.class.getClassLoader().getResourceAsStream("backend/backend-keys.p12")) {
            if (in == null) {
                throw new IllegalStateException("backend/backend-keys.p12 is not on the class path");
            }
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(in, "backend".toCharArray());
            return new Keys((PrivateKey) store.getKey("syst", "backend".toCharArray()),
                    (X509Certificate) store.getCertificate("syst"));
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException("Cannot load the backend keys", e);
        }
    }

    /** The certificate as the JWKS "x5c" entry carries it: Base64 (standard) of the DER. */
    public String x5c() {
        try {
            return Base64.getEncoder().encodeToString(certificate.getEncoded());
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
