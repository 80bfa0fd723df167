/*
 * Static setters that write the repository and the NotifyFactory straight into the OTP fragment's
 * package-visible fields, one field per call, without checks.
 */
package dk.lorbelio.p2p.ui.receipts.register;

import dk.lorbelio.p2p.PaySourceRepositoryContract;
import dk.lorbelio.p2p.feature.notify.NotifyFactory;

public final class RegisterReceiptsOtpFragmentInjector {
    public static void setOtpRepository(RegisterReceiptsOtpFragment instance, PaySourceRepositoryContract otpRepository) {
        instance.otpRepository = otpRepository;
    }

    public static void setNotifyHelper(RegisterReceiptsOtpFragment instance, NotifyFactory notifyHelper) {
        instance.notifyHelper = notifyHelper;
    }
}
