/*
 * Supplies the FileUriProvider binding by asking the FileHelperProvider for its helper, and throws
 * through Dagger's null check if that helper is null.
 */
package dk.lorbelio.p2p.helper.file;

import android.content.Context;

import kotlinx.coroutines.CoroutineDispatcher;

public final class FileUriProviderFactory {
    public static FileUriProvider create(FileHelperProvider fileHelperProvider, Context context, CoroutineDispatcher coroutineScope) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(fileHelperProvider.getOrCreateFileHelper(context, coroutineScope));
    }
}
