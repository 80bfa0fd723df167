package dk.lorbelio.p2p.feature.deeplink

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Web links to the product's sites become the app links the deep-link handler dispatches. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DeepLinkParserTest {

    @Test
    fun aPaymentLinkOnTheWebsiteOpensTheSendScreen() {
        val link = Uri.parse("https://www.mobilepay.dk/erhverv/betalingslink/betalingslink-svar?phone=12345678&amount=100.00")

        assertEquals(
            "mobilepay://send?phone=12345678&amount=100.00",
            DeepLinkParser.toDeepLink(link).toString()
        )
    }

    @Test
    fun aTokenLinkOnASubdomainBecomesAnActionRequest() {
        val link = Uri.parse("https://pay.mobilepay.dk/anything?token=abc123")

        assertEquals("mobilepay://action?token_id=abc123", DeepLinkParser.toDeepLink(link).toString())
    }

    @Test
    fun productLinksAreMatchedBeforeTheGenericSubdomainRule() {
        val link = Uri.parse("https://products.mobilepay.dk/marketplace/product?id=p1")

        assertEquals("mobilepay://marketplace/open_product?id=p1", DeepLinkParser.toDeepLink(link).toString())
    }

    @Test
    fun anUnknownWebsitePathWithoutPaymentParametersIsNotAnAppLink() {
        assertNull(DeepLinkParser.toDeepLink(Uri.parse("https://www.mobilepay.dk/om-os")))
        assertNull(DeepLinkParser.toDeepLink(Uri.parse("https://example.com/box?phone=1")))
    }
}
