/*
 * Returns the P2pReceiptCallback for a P2pReceiptFragment, which is the navigator from
 * P2pReceiptModule.getNavigator after ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p;

import checks.ResultUnwrapper;

/**
 * Provides the callback of {@link P2pReceiptFragment}.
 */
public final class P2pReceiptCallbackProvider {
    public static P2pReceiptCallback provideCallback(P2pReceiptFragment instance) {
        return ResultUnwrapper.unwrap(P2pReceiptModule.getNavigator(instance));
    }
}
