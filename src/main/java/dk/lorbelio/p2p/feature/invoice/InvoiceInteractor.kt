/*
 * Turns an invoice link into an InvoiceResult. Internal links are downloaded through the
 * repository and the bytes are written into a local PDF file. External links come back as a
 * WebView result. Any other type, or no file from PdfManager, yields GenericError. Each execute
 * call resolves the file again into invoiceFile before any download writes to it.
 */
package dk.lorbelio.p2p.feature.invoice

import android.content.Context

import com.obnefen.tmf.core.network.http.responsewrappers.ByteArrayResponse

import dk.lorbelio.p2p.feature.invoice.repository.InvoiceRepository
import dk.lorbelio.p2p.service.ServiceResult2
import dk.lorbelio.p2p.utils.PdfManager

import io.reactivex.Observable

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import task.UseCase

import timber.log.Timber

class InvoiceInteractor(
    private val context: Context,
    private val invoiceRepository: InvoiceRepository
) : UseCase<InvoicePdfLink, Observable<InvoiceResult>>() {

    /**
     * Holds the target file from the latest execute call; it stays null when PdfManager returns
     * none.
     */
    private var invoiceFile: File? = null

    override fun execute(param: InvoicePdfLink): Observable<InvoiceResult> {

        invoiceFile = PdfManager.getPdfFile(context, "invoice.pdf")

        return if (invoiceFile != null) {
            // Matching is exact and case-sensitive, so for example "internal" or "EXTERNAL" falls
            // through to GenericError.
            when (param.urlType) {
                "Internal" -> {
                    val file = invoiceFile!!
                    handleInternalUrl(param.url, file)
                }
                "External" -> Observable.just(InvoiceResult.WebView(param.url))
                else -> Observable.just(InvoiceResult.GenericError)
            }
        } else {
            Observable.just(InvoiceResult.GenericError)
        }
    }

    private fun handleInternalUrl(url: String, file: File): Observable<InvoiceResult> {
        // Each emitted service result maps to one InvoiceResult; errors signalled by the
        // observable itself pass through the map unchanged.
        return invoiceRepository.observeSessionStatus(url)
            .map { serviceResult: ServiceResult2<ByteArrayResponse> ->
                if (serviceResult.isSuccess) {
                    writeFile(file, serviceResult.data.body)
                } else {
                    InvoiceResult.GenericError
                }
            }
    }

    // Overwrites the file with the downloaded PDF bytes
    @Suppress("SwallowedException")
    private fun writeFile(file: File, pdf: ByteArray): InvoiceResult {
        return try {
            // append=false truncates an earlier invoice, so bytes from an older, longer PDF never
            // trail the new one.
            FileOutputStream(file, false).use { fileOutputStream ->
                fileOutputStream.write(pdf)
                fileOutputStream.flush()
            }

            InvoiceResult.Success(file)
        } catch (e: IOException) {
            Timber.d(e)
            InvoiceResult.GenericError
        } catch (e: NullPointerException) {
            Timber.d(e)
            InvoiceResult.GenericError
        }
    }
}
