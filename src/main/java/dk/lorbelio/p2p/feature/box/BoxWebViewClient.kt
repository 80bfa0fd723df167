/*
 * Reports page loading to BoxWebViewViewModel and reacts to load errors. A page start shows
 * loading. A page finish hides it and sets pageLoaded. An error has its description classed as
 * recoverable or not, that flag is recorded as an extra, and maybeRefresh then decides whether the
 * view model is told to open settings or to close. Which of the two is chosen depends on whether
 * any page has finished loading before the error.
 */
package dk.lorbelio.p2p.feature.box

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView

import app.buildinfo.BuildEnvironmentChecker

import dk.lorbelio.mobilepay.R

import dk.lorbelio.p2p.utils.log.WebViewErrorClient

class BoxWebViewClient(
    private val viewModel: BoxWebViewViewModel,
    private val versionHelper: BuildEnvironmentChecker
) : WebViewErrorClient("Box") {

    /**
     * Once any page finishes, this stays true for the life of the client, so later errors call
     * requestOpenSettings instead of requestClose.
     */
    private var pageLoaded = false

    private fun maybeRefresh(webView: WebView, requestUrl: String?, swallow: Boolean) {
        // The early return is skipped when the failed URL is the page currently shown, whatever
        // the error. It is also skipped for a box-host URL whose error is not recoverable. For
        // example, a box-host subresource failing with ERR_CONNECTION_RESET is ignored off
        // production but dispatched on production.
        if (requestUrl != webView.url && (!isBoxUrl(webView.context, requestUrl) || swallow)) {
            return
        }
        dispatchLoadState()
    }

    private fun isBoxUrl(context: Context, url: String?): Boolean {
        return url != null && url.contains(context.getString(R.string.box_host))
    }

    private fun isCacheMissError(error: String): Boolean {
        return error.contains("ERR_CACHE_MISS", ignoreCase = true)
    }

    /**
     * Cache misses and, outside production, network errors count as recoverable.
     */
    private fun isRecoverableError(error: String?): Boolean {
        // A null or blank description is never recoverable, and the check short-circuits before
        // the non-null assertion is reached.
        return error.isNullOrBlank().not()
            && (isCacheMissError(error!!) || isNetworkError(error))
    }

    /**
     * Network errors are never treated as recoverable against the production server.
     */
    private fun isNetworkError(error: String): Boolean {
        if (versionHelper.isProdServer()) return false
        return error.contains("ERR_EMPTY_RESPONSE", ignoreCase = true)
            || error.contains("ERR_CONNECTION_RESET", ignoreCase = true)
    }

    /**
     * Picks the view model action depending on whether a page has finished loading.
     */
    private fun dispatchLoadState() {
        if (pageLoaded) {
            viewModel.requestOpenSettings()
        } else {
            viewModel.requestClose()
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        pageLoaded = true
        viewModel.hideLoading()
    }

    override fun onPageStarted(webView: WebView?, badUrl: String?, favicon: Bitmap?) {
        super.onPageStarted(webView, badUrl, favicon)
        viewModel.showLoading()
    }

    /**
     * Records whether the error is recoverable before passing it on.
     */
    override fun onReceivedError(
        webView: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        val description = error?.description?.toString()
        val swallow = isRecoverableError(description)

        setExtras(listOf("is valid error" to swallow))
        super.onReceivedError(webView, request, error)

        // A null request gives the text "null" here, not a null value.
        val requestUrl = request?.url.toString()
        if (webView != null) {
            maybeRefresh(webView, requestUrl, swallow)
        }
    }
}
