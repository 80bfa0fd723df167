/*
 * Selects an encrypted byte payload according to the backend environment, decrypts it with AES
 * using a static key and passes the resulting text to TokenService.setBaseUrl. Failures are caught
 * and logged at debug level, so the base URL is simply left unchanged.
 */
package dk.lorbelio.p2p.widget;

import auth.TokenService;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.backend.ServerType;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * Helper class that implements the decryption of service keys accordingly to
 * the environment set.
 */

public final class ConfigKeyDecryptor {

    private static final byte[] aesKey = new byte[]{};

    private static final byte[] newSystemPayload = new byte[]{};
    private static final byte[] defaultPayload = new byte[]{};
    private static final byte[] sandboxPayload = new byte[]{};

    /**
     * Callers get no signal when decryption fails, because the exception is swallowed and only
     * logged.
     */
    public static void deliverDecryptedKey (TokenService apis) {
        try {
            String decrypted = decrypt(selectPayload());
            apis.setBaseUrl(String.valueOf(decrypted));
        } catch (Exception e) {
            Timber.d(e);
        }
    }

    /**
     * The bare "AES" name leaves the cipher mode and padding to the provider's defaults, and the
     * plaintext bytes are turned into a String using the platform's default charset.
     */
    private static String decrypt(byte[] data) throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        SecretKeySpec secretKey =
                new SecretKeySpec(aesKey, getAlgorithm());
        Cipher cipher =
                Cipher.getInstance(getAlgorithm());
        cipher.init(Cipher.DECRYPT_MODE, secretKey);
        byte[] decryptedBytes =
                cipher.doFinal(data);
        String decryptedKey = new String(decryptedBytes);
        return decryptedKey;
    }

    private static ServerType getEnvironment() {
        return BaseApplication.getInstance().getBackend().getEnvironment();
    }

    /**
     * NEW_SYST uses its own payload, both SANDPROD environments share the sandbox payload, and
     * every other environment gets the default one.
     */
    private static byte[] selectPayload() {

        switch (getEnvironment()) {
            case NEW_SYST:
                return newSystemPayload;
            case SANDPROD_NO_LOGIN:
            case SANDPROD_WITH_LOGIN:
                return sandboxPayload;
            default:
                return defaultPayload;
        }

    }

    private static String getAlgorithm() {
        return "AES";
    }
}
