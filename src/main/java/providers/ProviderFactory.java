/*
 * Returns the provider's getInstance result as a ByteSlice, passed through
 * ResultUnwrapper.checkNotNull.
 */
package providers;

import app.model.ByteSlice;

import checks.ResultUnwrapper;

public final class ProviderFactory {
    public static ByteSlice provide(ScanAndPayProvider provider) {
        return ResultUnwrapper.checkNotNull(provider.getInstance());
    }
}
