/*
 * Writes the given repository into the success fragment's otpRepository field, whose cache
 * onCreateView later clears.
 */
package dk.lorbelio.p2p.ui.receipts.register;

import dk.lorbelio.p2p.PaySourceRepositoryContract;

public final class RegisterReceiptsSuccessFragmentInjector {
    public static void setOtpRepository(RegisterReceiptsSuccessFragment instance, PaySourceRepositoryContract otpRepository) {
        instance.otpRepository = otpRepository;
    }
}
