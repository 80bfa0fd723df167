package app.security.crypto;

import java.security.GeneralSecurityException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts content sent with its own content encryption key (CEK): the CEK comes encrypted with
 * the receiver's key (RSA), the content with the CEK (AES-CBC, its first 16 bytes the IV).
 */
public final class ContentDecryptor {

    private ContentDecryptor() {
    }

    /**
     * Throws IllegalStateException when either step fails, e.g. for a wrong key.
     */
    public static byte[] decrypt(Key key, byte[] encryptedContent, byte[] encryptedCek) {
        try {
            Cipher keyCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            keyCipher.init(Cipher.DECRYPT_MODE, key);
            byte[] cek = keyCipher.doFinal(encryptedCek);

            Cipher contentCipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            contentCipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(cek, "AES"), new IvParameterSpec(encryptedContent, 0, 16));
            return contentCipher.doFinal(encryptedContent, 16, encryptedContent.length - 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("Failed to decrypt content", e);
        }
    }
}
