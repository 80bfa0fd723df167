/*
 * Hands back the FileUriProvider given at construction, or else a new FileHelperImpl for the given
 * context and dispatcher on every call.
 */
package dk.lorbelio.p2p.helper.file

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

class FileHelperProvider(private val fileHelper: FileUriProvider? = null) {
    fun getOrCreateFileHelper(context: Context, ioDispatcher: CoroutineDispatcher): FileUriProvider {
        return fileHelper ?: FileHelperImpl(context, ioDispatcher)
    }
}
