package dk.lorbelio.p2p.helper.file;

import android.content.Context;

import kotlinx.coroutines.g0_2;

public final class FileUriProviderFactory implements b8.a_2 {
    public static FileUriProvider create(FileHelperProvider fileHelperProvider, Context context, g0_2 coroutineScope) {
        // The provider returned is the file helper obtained for this context and coroutine scope.
        return q4.d_2.e(fileHelperProvider.getOrCreateFileHelper(context, coroutineScope));
    }
}
