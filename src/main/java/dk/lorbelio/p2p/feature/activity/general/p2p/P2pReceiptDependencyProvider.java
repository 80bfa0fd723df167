/*
 * Supplies the ReceiptPresenter for a P2pReceiptFragment; the value comes from
 * P2pReceiptModule.getViewModelFactory and is passed through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p;

import receipt.ReceiptPresenter;
import checks.ResultUnwrapper;

/**
 * Provides the receipt presenter of {@link P2pReceiptFragment}.
 */
public final class P2pReceiptDependencyProvider {
    public static ReceiptPresenter provideDependency(P2pReceiptFragment instance) {
        return ResultUnwrapper.unwrap(P2pReceiptModule.getViewModelFactory(instance));
    }
}
