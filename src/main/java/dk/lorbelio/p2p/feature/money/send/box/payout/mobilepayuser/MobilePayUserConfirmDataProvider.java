/*
 * Supplies the PayOutMobilePayUserConfirmData for a MobilePay-user pay-out confirm fragment, read
 * via Providers.getConfirmData and passed through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser;

import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserConfirmData;
import checks.ResultUnwrapper;

public final class MobilePayUserConfirmDataProvider {

    public static PayOutMobilePayUserConfirmData provideConfirmData(final BoxPayOutMobilePayUserConfirmFragment fragment) {
        return ResultUnwrapper.checkNotNull(Providers.getConfirmData(fragment));
    }
}
