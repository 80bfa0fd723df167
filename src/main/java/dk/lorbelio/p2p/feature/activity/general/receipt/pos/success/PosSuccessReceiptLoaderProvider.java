/*
 * Returns the LoaderManager of a PosSuccessReceiptFragment, obtained from
 * PosSuccessReceiptFragmentModule.loaderManager and passed through ResultUnwrapper.unwrap before
 * the caller receives it.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.pos.success;

import androidx.loader.app.LoaderManager;
import checks.ResultUnwrapper;

/**
 * Provides the loader manager of {@link PosSuccessReceiptFragment}.
 */
public final class PosSuccessReceiptLoaderProvider {
    public static LoaderManager provideLoaderManager(PosSuccessReceiptFragment instance) {
        return ResultUnwrapper.unwrap(PosSuccessReceiptFragmentModule.loaderManager(instance));
    }
}
