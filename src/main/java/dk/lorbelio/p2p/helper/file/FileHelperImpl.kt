/*
 * Maps a file name to a content Uri under the app cache directory. A File for the name is built on
 * the injected IO dispatcher, then FileProvider turns it into a Uri. If building the File fails,
 * null is returned.
 */
package dk.lorbelio.p2p.helper.file

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import java.io.File
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import timber.log.Timber

class FileHelperImpl(
    private val context: Context,
    private val ioDispatcher: CoroutineDispatcher
) : FileUriProvider {

    override suspend fun fetchUri(fileName: String): Uri? {
        val temporaryUri = createTemporaryFile(fileName)

        if (temporaryUri == null) {
            return null
        }

        // The authority is the application package name with ".provider" appended; getUriForFile
        // throws if no provider with that authority covers the cache path.
        return FileProvider.getUriForFile(
            /* context = */ context,
            /* authority = */ "${context.applicationContext.packageName}.provider",
            /* file = */ temporaryUri
        )
    }

    private suspend fun createTemporaryFile(fileName: String): File? {
        return withContext(ioDispatcher) {
            // Only the File object is constructed here, and nothing is written to disk; any
            // exception is logged and turned into null.
            return@withContext try {
                File(context.cacheDir, fileName)
            } catch (exception: Exception) {
                Timber.e(exception, "Temporary file could not be created")
                null
            }
        }
    }
}
