package dk.lorbelio.p2p.feature.activity.general.p2p;

import checks.ResultUnwrapper;
import dk.lorbelio.p2p.helper.TransactionRules;

/**
 * Provides the payment helper used by {@link P2pReceiptFragment}.
 */
public final class P2pReceiptHelperProvider {
    /**
     * Needs no fragment: the helper comes from getPaymentHelper alone, unwrapped.
     */
    public static TransactionRules provideHelper() {
        return ResultUnwrapper.unwrap(P2pReceiptModule.getPaymentHelper());
    }
}
