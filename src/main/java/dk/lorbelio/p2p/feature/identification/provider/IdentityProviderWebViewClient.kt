/*
 * Intercepts WebView navigations whose URL starts with the callback prefix, ignoring case, and
 * publishes them on callbackUrlLiveData instead of loading them. Other URLs go to the parent
 * client. Subclasses decide through shouldStripCallbackScheme whether the prefix is removed first.
 * The request-based and string-based overrides share handleCallbackUrl.
 */
package dk.lorbelio.p2p.feature.identification.provider

import android.annotation.TargetApi
import android.os.Build
import android.webkit.WebResourceRequest
import android.webkit.WebView
import androidx.lifecycle.MutableLiveData
import dk.lorbelio.p2p.utils.log.WebViewErrorClient

abstract class IdentityProviderWebViewClient : WebViewErrorClient("Identity provider") {

    val callbackUrlLiveData = MutableLiveData<String?>()

    abstract fun shouldStripCallbackScheme(): Boolean

    private fun isCallbackUrl(url: String) = url.startsWith(REDIRECT_URL_SCHEME, true)

    private fun handleCallbackUrl(url: String): Boolean {
        if (isCallbackUrl(url)) {
            if (shouldStripCallbackScheme()) {
                callbackUrlLiveData.value = url.replace(REDIRECT_URL_SCHEME, "", true)
            } else {
                callbackUrlLiveData.value = url
            }
            return true
        }

        return false
    }

    /**
     * Returning true keeps the WebView from loading the callback URL itself.
     */
    @TargetApi(Build.VERSION_CODES.N)
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return if (handleCallbackUrl(url)) {
            true
        } else {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    @Suppress("DEPRECATION")
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        return if (handleCallbackUrl(url)) {
            true
        } else {
            super.shouldOverrideUrlLoading(view, url)
        }
    }

    private companion object {
        // Prefix marking a callback URL
        const val REDIRECT_URL_SCHEME = "mobilepay://callbackurl_"
    }
}
