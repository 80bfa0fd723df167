/*
 * Turns WebView loading callbacks into plain lambdas, after first passing each event to
 * WebViewErrorClient via super. Every lambda defaults to a no-op, so callers supply only the ones
 * they need.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure

import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import dk.lorbelio.p2p.utils.log.WebViewErrorClient

class ThreeDSecureWebViewClient(
        private val onPageLoaded: () -> Unit = {},
        private val onPageStarted: () -> Unit = {},
        private val onError: (errorCode: Int?, url: String?) -> Unit = { _, _ -> },
        private val onHttpError : (errorCode : Int?, url : String?) -> Unit = { _,_ -> }
) : WebViewErrorClient("Online Three D secure") {
    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        onPageLoaded()
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // Called with no arguments, this name resolves to the constructor lambda rather than to
        // this override.
        onPageStarted()
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        // WebView also reports subresource failures here, so the URL may not be the page's own.
        // errorCode is a WebViewClient ERROR_ constant, not an HTTP status.
        val errorCode = error?.errorCode
        val loadedUrl = request?.url?.toString()

        onError(errorCode, loadedUrl)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        super.onReceivedHttpError(view, request, errorResponse)
        // Here statusCode is the HTTP status, which is 400 or higher for this callback.
        val errorCode = errorResponse?.statusCode
        val loadedUrl = request?.url?.toString()

        onHttpError(errorCode, loadedUrl)
    }
}
