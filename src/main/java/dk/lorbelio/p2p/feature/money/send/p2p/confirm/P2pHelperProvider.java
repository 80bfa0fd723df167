/*
 * Supplies a PermissionHelper for the P2P confirm flow from
 * P2pConfirmFragmentArgsAccessor.getPaymentProvider, passed through ResultUnwrapper.checkNotNull.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm;

import dk.lorbelio.p2p.helper.PermissionHelper;
import checks.ResultUnwrapper;

public final class P2pHelperProvider {
    public static PermissionHelper provideHelper() {
        return ResultUnwrapper.checkNotNull(P2pConfirmFragmentArgsAccessor.getPaymentProvider());
    }
}
