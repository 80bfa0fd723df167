/*
 * Logs each resource loading error reported to the web view as a debug-level Exception whose text
 * comes from formatWebError and starts with this client's name. Subclasses can attach key-value
 * pairs through setExtras, and those pairs are included in every later error.
 */
package dk.lorbelio.p2p.utils.log

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import timber.log.Timber

open class WebViewErrorClient(private val name: String) : WebViewClient() {
    private var extras: List<Pair<String, Any>>? = null

    protected fun setExtras(extras: List<Pair<String, Any>>?) {
        this.extras = extras
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)

        // Missing error, request or view data become -1, "null" or an empty URL rather than
        // causing a failure.
        val errorCode = error?.errorCode ?: -1
        val description = error?.description.toString()
        val failingUrl = request?.url.toString()
        val url = view?.url ?: ""
        val message = formatWebError(name, errorCode, description, failingUrl, url, extras)
        Timber.d(Exception(message))
    }
}
