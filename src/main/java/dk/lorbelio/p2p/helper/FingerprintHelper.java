package dk.lorbelio.p2p.helper;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import dk.lorbelio.p2p.base.BaseApplication;

/**
 * Whether this device can log in with a fingerprint: it needs a sensor and at least one enrolled
 * finger.
 */
public class FingerprintHelper {

    private static FingerprintHelper instance;

    private FingerprintHelper() {
    }

    public static FingerprintHelper getInstance() {
        if (instance == null) {
            instance = new FingerprintHelper();
        }
        return instance;
    }

    public boolean isFingerprintAvailable() {
        FingerprintManager fingerprintManager = getFingerprintManager(BaseApplication.getAppContext());
        return fingerprintManager != null
                && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints();
    }

    static FingerprintManager getFingerprintManager(Context context) {
        return (FingerprintManager) context.getSystemService(Context.FINGERPRINT_SERVICE);
    }
}
