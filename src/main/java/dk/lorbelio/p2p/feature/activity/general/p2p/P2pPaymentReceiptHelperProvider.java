package dk.lorbelio.p2p.feature.activity.general.p2p;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.helper.PermissionHelper;

/**
 * Provides the permission helper used by {@link P2pPaymentReceiptFragment}.
 */
public final class P2pPaymentReceiptHelperProvider {
    /**
     * Takes no fragment, so every caller gets whatever getDefaults yields, unwrapped.
     */
    public static PermissionHelper provideHelper() {
        return ResultUnwrapper.unwrap(P2pPaymentReceiptHelper.getSystemPermissionHelper());
    }
}
