package dk.lorbelio.p2p.helper

import android.content.Context
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.buffer
import okio.sink
import timber.log.Timber

class DownloadHelper {

    /**
     * Returns null when the request throws or answers a non-2xx status, the response has no body,
     * or the file cannot be created or written. Runs on the IO dispatcher because every step blocks.
     */
    suspend fun downloadFileToCache(
        context: Context,
        url: String,
        fileName: String,
        cacheDir: File
    ): File? = withContext(Dispatchers.IO) {
        // Pull bytes from URL
        val response = try {
            val response = getResponse(url)
            response
        } catch (e: Exception) {
            Timber.e(e, "Failed to download PDF.")
            return@withContext null
        }

        if (!response.isSuccessful) {
            Timber.e("Failed to download PDF. HTTP ${response.code}")
            response.close()
            return@withContext null
        }

        // Get bytes
        val source = response.body?.source() ?: run {
            response.close()
            return@withContext null
        }

        // Create new cache file for the PDF
        val cacheFile = File(cacheDir, fileName)
        try {
            Timber.d("Trying to create file: ${cacheFile.absolutePath}")
            // If the file already exists, createNewFile leaves it in place, and the sink below
            // overwrites its contents.
            cacheFile.createNewFile()
        } catch (e: Exception) {
            Timber.e(e, "Failed to download PDF.")
            response.close()
            return@withContext null
        }

        // Write bytes into cache file
        try {
            val sink = cacheFile.sink().buffer()
            sink.use { it.writeAll(source) }
        } catch (e: Exception) {
            Timber.e(e, "Failed to download PDF.")
            cacheFile.delete()
            return@withContext null
        } finally {
            response.close()
        }

        cacheFile
    }

    /**
     * Non-2xx statuses still return a Response; only transport failures throw. The call is made
     * through FirebasePerfOkHttpClient so Firebase Performance records it.
     */
    private suspend fun getResponse(url: String): Response = withContext(Dispatchers.IO) {
        val client = OkHttpClient.Builder().build()
        val request = Request.Builder().url(url).build()
        FirebasePerfOkHttpClient.execute(client.newCall(request))
    }
}
