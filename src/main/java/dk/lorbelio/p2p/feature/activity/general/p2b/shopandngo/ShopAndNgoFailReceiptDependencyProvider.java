/*
 * Returns the ReceiptPresenter for a ShopAndNgoFailReceiptFragment, built by
 * ShopAndNgoFailReceiptProviders.provideReceiptPresenter and passed through ResultUnwrapper.unwrap
 * before it reaches the caller.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo;

import receipt.ReceiptPresenter;
import checks.ResultUnwrapper;

/**
 * Provides the receipt presenter of {@link ShopAndNgoFailReceiptFragment}.
 */
public final class ShopAndNgoFailReceiptDependencyProvider {
    public static ReceiptPresenter provideDependency(ShopAndNgoFailReceiptFragment instance) {
        return ResultUnwrapper.unwrap(ShopAndNgoFailReceiptProviders.provideReceiptPresenter(instance));
    }
}
