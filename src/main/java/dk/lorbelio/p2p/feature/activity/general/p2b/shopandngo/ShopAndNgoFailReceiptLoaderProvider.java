/*
 * Obtains the LoaderManager for a ShopAndNgoFailReceiptFragment from
 * ShopAndNgoFailReceiptProviders.provideLoaderManager and returns the value that
 * ResultUnwrapper.unwrap gives back from it.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo;

import androidx.loader.app.LoaderManager;
import checks.ResultUnwrapper;

/**
 * Provides the loader manager of {@link ShopAndNgoFailReceiptFragment}.
 */
public final class ShopAndNgoFailReceiptLoaderProvider {
    public static LoaderManager provideLoaderManager(ShopAndNgoFailReceiptFragment instance) {
        return ResultUnwrapper.unwrap(ShopAndNgoFailReceiptProviders.provideLoaderManager(instance));
    }
}
