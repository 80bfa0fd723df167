/*
 * Returns the LoaderManager for a P2pReceiptFragment from P2pReceiptModule.getLoaderManager,
 * passed through ResultUnwrapper.unwrap before being returned.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p;

import androidx.loader.app.LoaderManager;
import checks.ResultUnwrapper;

/**
 * Provides the loader manager of {@link P2pReceiptFragment}.
 */
public final class P2pReceiptLoaderProvider {
    public static LoaderManager provideLoaderManager(P2pReceiptFragment instance) {
        return ResultUnwrapper.unwrap(P2pReceiptModule.getLoaderManager(instance));
    }
}
