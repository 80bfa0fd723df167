package dk.lorbelio.p2p.feature.invoice.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import dk.lorbelio.p2p.helper.ActivityLauncher
import java.io.File

/**
 * Opens an invoice document outside the app: a downloaded PDF in a PDF viewer, or an external
 * invoice URL in whatever app handles it.
 */
object InvoiceFileOpener {

    /**
     * The file lies in the app's cache, so it is shared through the app's FileProvider with read
     * permission. Throws ActivityNotFoundException when no installed app shows PDFs.
     */
    fun openInvoicePdf(file: File, context: Context): Boolean {
        val uri = FileProvider.getUriForFile(context, context.applicationContext.packageName + ".provider", file)
        val intent = Intent(Intent.ACTION_VIEW).apply {
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            setDataAndType(uri, "application/pdf")
        }
        context.startActivity(intent)
        return true
    }

    /**
     * Throws ActivityNotResolvedException when no app can open the URL.
     */
    fun openUrl(url: String, context: Context) {
        ActivityLauncher.startActivitySafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
