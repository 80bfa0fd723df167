/*
 * Returns the LoaderManager of a ShopAndNgoSuccessReceiptFragment, fetched through
 * ShopAndNgoSuccessReceiptDependencies.getLoaderManager and unwrapped by ResultUnwrapper.unwrap.
 * Nothing is cached, so each call repeats the lookup.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt;

import androidx.loader.app.LoaderManager;
import checks.ResultUnwrapper;

/**
 * Provides the loader manager of {@link ShopAndNgoSuccessReceiptFragment}.
 */
public final class ShopAndNgoSuccessReceiptLoaderProvider {
    public static LoaderManager provideLoaderManager(ShopAndNgoSuccessReceiptFragment instance) {
        return ResultUnwrapper.unwrap(ShopAndNgoSuccessReceiptDependencies.getLoaderManager(
                instance));
    }
}
