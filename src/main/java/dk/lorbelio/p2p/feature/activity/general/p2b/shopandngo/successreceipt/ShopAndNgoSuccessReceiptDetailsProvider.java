/*
 * Returns the ShopAndNgoSuccessReceiptViewModel.Callback for a fragment, taken from
 * ShopAndNgoSuccessReceiptDependencies.getCallback and passed through ResultUnwrapper.unwrap; the
 * method is named provideDetails although it yields this callback.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt;

import checks.ResultUnwrapper;

/**
 * Provides the view model callback of {@link ShopAndNgoSuccessReceiptFragment}.
 */
public final class ShopAndNgoSuccessReceiptDetailsProvider {
    public static ShopAndNgoSuccessReceiptViewModel.Callback provideDetails(
            ShopAndNgoSuccessReceiptFragment instance) {
        return ResultUnwrapper.unwrap(ShopAndNgoSuccessReceiptDependencies.getCallback(instance));
    }
}
