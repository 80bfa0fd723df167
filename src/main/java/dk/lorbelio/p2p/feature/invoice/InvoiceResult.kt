/*
 * InvoiceInteractor outcomes: a written PDF file, a URL for a web view, or a generic error.
 */
package dk.lorbelio.p2p.feature.invoice

import java.io.File

sealed class InvoiceResult {
    class Success(val invoicePdfFile: File) : InvoiceResult()
    object GenericError : InvoiceResult()
    class WebView(val url: String) : InvoiceResult()
}
