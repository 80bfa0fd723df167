/*
 * Pushes events into the page loaded in a WebView by calling functions on two page-side JavaScript
 * objects. String arguments are escaped before being placed in single-quoted literals.
 */
package dk.lorbelio.p2p.feature.box

import android.webkit.WebView

class WebViewBridge(private val webView: WebView) {
    fun setBearerToken(bearerToken: String) {
        webView.evaluateJavascript("myOccasionApp.onBearerTokenUpdated('${bearerToken.escapeJs()}')", null)
    }

    fun notifyPayoutComplete() {
        webView.evaluateJavascript("myPayoutTypeView.onPayoutComplete()", null)
    }

    fun notifyReceiverIdChosen(product: String, id: String) {
        webView.evaluateJavascript("myPayoutTypeView.onReceiverIdChosen('${product.escapeJs()}', '${id.escapeJs()}')", null)
    }

    // Escapes a value for use inside a single-quoted JavaScript string literal
    private fun String.escapeJs(): String =
        replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n").replace("\r", "\\r")
}
