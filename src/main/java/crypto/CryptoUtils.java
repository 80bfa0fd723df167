package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Byte conversion and HMAC for values sent to the backend.
 */
public final class CryptoUtils {

    private static final String HMAC_ALGORITHM = "HmacSHA256";

    private CryptoUtils() {
    }

    /**
     * The UTF-8 bytes of the text.
     */
    public static byte[] toBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * HMAC-SHA256 of data under key. HMAC pads a key with zero bytes, so an empty key (the card reset's
     * empty challenge), which SecretKeySpec refuses, is the same as a single zero byte.
     */
    public static byte[] hmac(byte[] key, byte[] data) {
        try {
            Mac mac = Mac.getInstance(HMAC_ALGORITHM);
            mac.init(new SecretKeySpec(key.length == 0 ? new byte[1] : key, HMAC_ALGORITHM));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
