/*
 * Downloads a PDF into the app cache's "pdf" directory and opens it in an external viewer through
 * a FileProvider URI. The download runs on Dispatchers.IO through DownloadHelper, then the
 * callback and viewer launch switch to the main thread. findPdfUri reads the same directory with
 * the same provider authority, so a file downloaded earlier can be found again without
 * downloading. Download failures end in the coroutine exception handler, which only logs them.
 */
package dk.lorbelio.p2p.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.FileProvider
import dk.lorbelio.p2p.helper.ActivityLauncher
import dk.lorbelio.p2p.helper.DownloadHelper
import java.io.File
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class PdfManager internal constructor() : CoroutineScope {
    companion object {
        /**
         * Builds the path only and does not check whether the file exists, though getPdfDirectory
         * may create the directory.
         */
        fun getPdfFile(context: Context, fileName: String): File {
            return File(getPdfDirectory(context), fileName)
        }

        fun getPdfDirectory(context: Context): File {
            val receiptsCacheDirectory = File(context.cacheDir, "pdf")
            if (!receiptsCacheDirectory.exists()) {
                // The result of mkdir is ignored; only one level is created, under the cache
                // directory.
                receiptsCacheDirectory.mkdir()
            }
            return receiptsCacheDirectory
        }
    }

    /**
     * The context has no Job, so each launch starts an independent root coroutine that is
     * cancelled only through the Job it returns.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO

    /**
     * Download and open receipt with a PDF viewer app.
     *
     * @param fileName the filename where the PDF is located
     * @param onFileDownloaded callback for when the PDF was downloaded
     */
    @Throws(IOException::class)
    fun downloadAndOpenPdf(
        context: Context,
        url: String,
        fileName: String,
        onFileDownloaded: () -> Unit
    ): Job {
        // Downloads on Dispatchers.IO; onFileDownloaded and the viewer launch run on the main thread.
        return launch(CoroutineExceptionHandler { _, throwable -> Timber.e(throwable) }) {
            val pdfFile = downloadPdf(context, url, fileName)
            // A null result means the download failed; throwing skips the callback and viewer, and
            // the handler logs the exception.
            if (pdfFile == null) {
                val exception = IOException("Failed to download or show receipt PDF.")
                Timber.d(exception)
                throw exception
            } else {
                // The callback and starting an activity are UI work, so they run on the main
                // thread.
                withContext(Dispatchers.Main) {
                    onFileDownloaded()
                    launchPdfViewer(context, pdfFile)
                }
            }
        }
    }

    /**
     * Returns null when the file has not been downloaded; it never starts a download.
     */
    fun findPdfUri(context: Context, fileName: String): Uri? {
        val pdfFile = File(getPdfDirectory(context), fileName)
        return if (pdfFile.exists()) {
            FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                pdfFile
            )
        } else {
            null
        }
    }

    private fun launchPdfViewer(context: Context, pdfFile: File) {
        // Use File Provider since file is not on public device storage
        val path =
            FileProvider.getUriForFile(
                context,
                context.applicationContext.packageName + ".provider",
                pdfFile
            )

        // Open the PDF
        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
            // This flag gives read access to whichever app handles the intent.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(path, "application/pdf")
            putExtra(Intent.EXTRA_STREAM, path)
        }

        // Grant permissions
        val resInfoList = context.packageManager
            .queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY)
        // Each app matched by the query also gets explicit read and write grants on the URI,
        // beyond the intent flag.
        for (resolveInfo in resInfoList) {
            context.grantUriPermission(
                resolveInfo.activityInfo.packageName,
                path,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
            )
        }

        ActivityLauncher.startActivitySafely(context, viewIntent)
    }

    /**
     * A new DownloadHelper is made for each download, and the file is saved into the same
     * directory findPdfUri searches.
     */
    private suspend fun downloadPdf(context: Context, url: String, filename: String): File? {
        val pdfDirectory = getPdfDirectory(context)
        return DownloadHelper().downloadFileToCache(context, url, filename, pdfDirectory)
    }
}
