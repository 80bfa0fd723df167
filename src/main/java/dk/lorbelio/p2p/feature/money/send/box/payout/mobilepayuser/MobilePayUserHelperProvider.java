/*
 * Supplies a PermissionHelper for the MobilePay-user pay-out flow from Providers.getPayOutHelper,
 * passed through ResultUnwrapper.checkNotNull; it needs no fragment.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser;

import dk.lorbelio.p2p.helper.PermissionHelper;
import checks.ResultUnwrapper;

public final class MobilePayUserHelperProvider {
    public static PermissionHelper provideHelper() {
        return ResultUnwrapper.checkNotNull(Providers.getPayOutHelper());
    }
}
