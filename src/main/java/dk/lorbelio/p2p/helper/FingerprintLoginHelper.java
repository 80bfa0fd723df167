package dk.lorbelio.p2p.helper;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.spec.IvParameterSpec;

import dk.lorbelio.mobilepay.R;
import dk.lorbelio.p2p.utils.AppPreferences;
import dk.lorbelio.p2p.widget.fingerprint.FingerprintAnimationView;
import dk.lorbelio.p2p.widget.passcode.PasscodeView;
import timber.log.Timber;

/**
 * Logs in with a fingerprint instead of the PIN. After a login with the typed PIN the PIN is stored
 * encrypted with a key kept in the Android key store; a recognised fingerprint releases the cipher
 * that decrypts it, and the listener logs in with it.
 */
public class FingerprintLoginHelper {

    /**
     * The login screens name the success callback onFingerprintSuccess or
     * onFingerprintAuthenticated; either receives the decrypted PIN.
     */
    public interface FingerprintListener {
        default void onFingerprintSuccess(String passcode) {
            onFingerprintAuthenticated(passcode);
        }

        default void onFingerprintAuthenticated(String passcode) {
        }

        default void onFingerprintFailed() {
        }

        default void onFingerprintCancelled() {
        }
    }

    private static final String KEY_STORE = "AndroidKeyStore";
    private static final String KEY_NAME = "fingerprint_passcode_key";
    private static final String TRANSFORMATION = KeyProperties.KEY_ALGORITHM_AES + "/"
            + KeyProperties.BLOCK_MODE_CBC + "/" + KeyProperties.ENCRYPTION_PADDING_PKCS7;

    private final Context context;
    private final FingerprintAnimationView animationView;
    private final PasscodeView passcodeView;
    private final TextView infoView;
    private final FingerprintListener listener;

    private CancellationSignal cancellationSignal;

    public FingerprintLoginHelper(Context context, FingerprintAnimationView animationView, PasscodeView passcodeView,
                                  TextView infoView, FingerprintListener listener) {
        this.context = context;
        this.animationView = animationView;
        this.passcodeView = passcodeView;
        this.infoView = infoView;
        this.listener = listener;
    }

    /**
     * Starts waiting for a finger when the device supports it and a PIN is stored.
     */
    public void startListening() {
        stopListening();

        String stored = AppPreferences.getInstance().getFingerprint();
        if (stored.isEmpty() || !FingerprintHelper.getInstance().isFingerprintAvailable()) {
            return;
        }

        Cipher cipher;
        try {
            cipher = Cipher.getInstance(TRANSFORMATION);
            byte[] iv = Base64.decode(AppPreferences.getInstance().getFingerprintIv(), Base64.NO_WRAP);
            cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(iv));
        } catch (GeneralSecurityException | RuntimeException | java.io.IOException e) {
            // Without a usable key the PIN has to be typed.
            Timber.d(e);
            return;
        }

        animationView.reset();
        animationView.setVisibility(View.VISIBLE);
        if (infoView != null) {
            infoView.setText(R.string.android_fingerprint_help);
        }

        cancellationSignal = new CancellationSignal();
        FingerprintHelper.getFingerprintManager(context).authenticate(new FingerprintManager.CryptoObject(cipher),
                cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                        onScanSucceeded(result.getCryptoObject().getCipher());
                    }

                    @Override
                    public void onAuthenticationFailed() {
                        animationView.startScanFailure();
                        listener.onFingerprintFailed();
                    }

                    @Override
                    public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
                        if (infoView != null) {
                            infoView.setText(helpString);
                        }
                    }

                    @Override
                    public void onAuthenticationError(int errorCode, CharSequence errString) {
                        if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED && infoView != null) {
                            infoView.setText(errString);
                        }
                    }
                }, null);
    }

    private void onScanSucceeded(Cipher cipher) {
        String passcode;
        try {
            byte[] encrypted = Base64.decode(AppPreferences.getInstance().getFingerprint(), Base64.NO_WRAP);
            passcode = new String(cipher.doFinal(encrypted), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException e) {
            Timber.d(e);
            animationView.startScanFailure();
            listener.onFingerprintFailed();
            return;
        }
        animationView.startScanSuccess();
        passcodeView.setText(passcode);
        listener.onFingerprintSuccess(passcode);
    }

    public void startScan() {
        startListening();
    }

    public void retry() {
        startListening();
    }

    public void reset() {
        startListening();
    }

    public void stopListening() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
    }

    public void stop() {
        stopListening();
    }

    public void pause() {
        stopListening();
    }

    /**
     * Stores the PIN that just logged in, for the next fingerprint login.
     */
    public void savePasscode(String passcode) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, getKey());
            byte[] encrypted = cipher.doFinal(passcode.getBytes(StandardCharsets.UTF_8));
            AppPreferences.getInstance().setFingerprint(Base64.encodeToString(encrypted, Base64.NO_WRAP));
            AppPreferences.getInstance().setFingerprintIv(Base64.encodeToString(cipher.getIV(), Base64.NO_WRAP));
        } catch (GeneralSecurityException | RuntimeException | java.io.IOException e) {
            Timber.d(e);
        }
    }

    public void storePasscode(String passcode) {
        savePasscode(passcode);
    }

    public void onSuccess(String passcode) {
        savePasscode(passcode);
    }

    /**
     * The fingerprint login was refused: the PIN field takes over.
     */
    public void onLoginFailed() {
        stopListening();
        animationView.startScanFailure();
        passcodeView.clear();
        listener.onFingerprintCancelled();
    }

    public void onCancel() {
        onLoginFailed();
    }

    /**
     * The key is created once per installation.
     */
    private static Key getKey() throws GeneralSecurityException, java.io.IOException {
        KeyStore keyStore = KeyStore.getInstance(KEY_STORE);
        keyStore.load(null);
        if (!keyStore.containsAlias(KEY_NAME)) {
            KeyGenerator keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, KEY_STORE);
            keyGenerator.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                    .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
                    .build());
            keyGenerator.generateKey();
        }
        return keyStore.getKey(KEY_NAME, null);
    }
}
