package dk.lorbelio.p2p.feature.identification.provider

import android.webkit.WebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The eID page ends by redirecting to the app's callback URL, which the identity-provider screen catches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class IdentityProviderWebViewClientTest {

    private val webView = WebView(RuntimeEnvironment.getApplication())

    private fun client(strip: Boolean) = object : IdentityProviderWebViewClient() {
        override fun shouldStripCallbackScheme() = strip
    }

    @Test
    fun theCallbackRedirectIsCaughtAndItsSchemeStripped() {
        val client = client(strip = true)

        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "MobilePay://CallbackUrl_https://idp.example/cb?code=c1&state=s1"))
        assertEquals("https://idp.example/cb?code=c1&state=s1", client.callbackUrlLiveData.value)
    }

    @Test
    fun theCallbackRedirectIsPassedWholeWhenTheSchemeIsKept() {
        val client = client(strip = false)

        @Suppress("DEPRECATION")
        assertTrue(client.shouldOverrideUrlLoading(webView, "mobilepay://callbackurl_x?code=c1"))
        assertEquals("mobilepay://callbackurl_x?code=c1", client.callbackUrlLiveData.value)
    }

    @Test
    fun anyOtherPageLoadsInTheWebView() {
        val client = client(strip = true)

        @Suppress("DEPRECATION")
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://idp.example/login"))
        assertNull(client.callbackUrlLiveData.value)
    }
}
