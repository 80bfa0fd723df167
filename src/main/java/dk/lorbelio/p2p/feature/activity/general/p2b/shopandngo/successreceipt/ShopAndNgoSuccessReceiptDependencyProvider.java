/*
 * Provides the ReceiptPresenter of a ShopAndNgoSuccessReceiptFragment by calling
 * ShopAndNgoSuccessReceiptDependencies.getPresenter and returning what ResultUnwrapper.unwrap
 * yields from that result.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt;

import receipt.ReceiptPresenter;
import checks.ResultUnwrapper;

/**
 * Provides the receipt presenter of {@link ShopAndNgoSuccessReceiptFragment}.
 */
public final class ShopAndNgoSuccessReceiptDependencyProvider {
    public static ReceiptPresenter provideDependency(ShopAndNgoSuccessReceiptFragment instance) {
        return ResultUnwrapper.unwrap(ShopAndNgoSuccessReceiptDependencies.getPresenter(instance));
    }
}
