package dk.lorbelio.p2p.feature.deeplink

import android.net.Uri
import dk.lorbelio.p2p.feature.util.extensions.hasAnyQueryParameter
import dk.lorbelio.p2p.feature.util.extensions.hasHostEndingWith
import timber.log.Timber

private fun rewriteTokenUri(uri: Uri): Uri {
    val queryString = uri.encodedQuery.orEmpty().replace("token=", "token_id=")
    return Uri.parse("mobilepay://action?$queryString")
}

private fun buildBoxUri(uri: Uri): Uri {
    return Uri.parse("mobilepay://send?${uri.encodedQuery.orEmpty()}")
}

private fun buildMarketplaceOverviewUri(uri: Uri): Uri{
    return Uri.parse("mobilepay://marketplace/overview")
}

private fun buildMarketplacePageUri(uri: Uri): Uri{
    return Uri.parse("mobilepay://marketplace/page?${uri.encodedQuery.orEmpty()}")
}

private fun buildOpenProductUri(uri: Uri): Uri{
    return Uri.parse("mobilepay://marketplace/open_product?${uri.encodedQuery.orEmpty()}")
}

private fun buildPaymentUri(uri: Uri): Uri {
    return Uri.parse("mobilepay://send?${uri.encodedQuery.orEmpty()}")
}

private fun buildOnlineUri(uri: Uri): Uri {
    return Uri.parse("mobilepay://online?${uri.encodedQuery.orEmpty()}")
}

private fun buildPhoneRequestUri(uri: Uri): Uri {
    return Uri.parse("mobilepay://send?${uri.encodedQuery.orEmpty()}")
}

private fun resolveWebLink(uri: Uri): Uri? {
    // Paths must match exactly and case-sensitively; a null path falls through to the else branch.
    return when (uri.path) {
        "/box" -> buildBoxUri(uri)
        "/erhverv/betalingslink/betalingslink-svar" -> buildPaymentUri(uri)
        "/fi-fi/pages/pay.aspx" -> buildPaymentUri(uri)
        "/Yrityksille/Maksulinkki/maksulinkki-vastaus" -> buildPaymentUri(uri)
        else -> {
            // For an unknown path that has a phone or amount parameter, the link is still treated
            // as a send request instead of being dropped.
            return if (uri.hasAnyQueryParameter("phone", "amount")) {
                Timber.d("This uri path is unknown ${uri.path} but it has phone or amount queryParameter")
                buildPhoneRequestUri(uri)
            } else {
                Timber.w("Web link path was not recognized ${uri.path}")
                null
            }
        }
    }
}

private fun resolveProductLink(uri: Uri): Uri? {
    // The campaign path deliberately leads to the overview, and the overview builder ignores the
    // query.
    return when (uri.path) {
        "/remote-website/index.html" -> buildOnlineUri(uri)
        "/occasionsview-website/box.aspx" -> buildBoxUri(uri)
        "/box/box" -> buildBoxUri(uri)
        "/marketplace/page" -> buildMarketplacePageUri(uri)
        "/marketplace/overview" -> buildMarketplaceOverviewUri(uri)
        "/marketplace/product" -> buildOpenProductUri(uri)
        "/marketplace/campaign" -> buildMarketplaceOverviewUri(uri)
        else -> {
            Timber.w("Failed to parse .product.mobilepay.dk|fi ")
            return null
        }
    }
}

/**
 * A URI without a host yields false here, because null equals none of the given strings.
 */
private fun Uri.hasAnyHost(vararg hosts: String) = host in hosts

/** Turns a web link to the product's sites into the app link it stands for. */
object DeepLinkParser {

fun toDeepLink(uri: Uri): Uri? {
    val fallbackMessage = uri.toString()
    // Branches are tried top to bottom and the first match wins, so product hosts are resolved
    // before the broader ".mobilepay.dk" suffix rule can catch them.
    return when {
        uri.hasAnyHost(
            "mobilepay.dk", "www.mobilepay.dk",
            "mobilepay.fi", "www.mobilepay.fi"
        ) -> resolveWebLink(uri)
        uri.hasHostEndingWith(
            "products.mobilepay.dk", "products.mobilepay.fi"
        ) -> resolveProductLink(uri)
        uri.hasHostEndingWith(
            ".mobilepay.dk"
        ) -> rewriteTokenUri(uri)
        else -> {
            // The failure is only logged at debug level and never thrown; callers just see null.
            Timber.d(IllegalArgumentException("Unable to handle uri: $fallbackMessage"))
            return null
        }
    }
}
}
