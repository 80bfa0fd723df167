/*
 * Supports the card payment web page. It sets up a WebView with JavaScript, wide viewport and
 * pinch zoom, checks that three strings are all filled, and builds the 3-D Secure page URL from
 * country, language and flags. It also reports whether the device supports armeabi-v7a or runs in
 * a test environment.
 */
package app.payment

import android.annotation.SuppressLint
import android.net.Uri
import android.os.Build
import android.webkit.WebView
import app.buildinfo.BuildEnvironmentChecker
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.base.BaseApplication
import dk.lorbelio.p2p.helper.TestEnvironment
import timber.log.Timber

@SuppressLint("SetJavaScriptEnabled")
fun WebView.configureWebView() {
    settings.javaScriptEnabled = true
    // Appends to the WebView's existing user agent instead of replacing it.
    settings.userAgentString += " WalletApp"
    settings.loadWithOverviewMode = true
    settings.useWideViewPort = true
    settings.setSupportZoom(true)
    settings.builtInZoomControls = true
    // Zoom works by pinch only; the on-screen buttons stay hidden.
    settings.displayZoomControls = false
}

/**
 * True only when the receiver and both arguments are non-null and non-empty, so
 * "a".allNonEmpty("", "c") is false.
 */
fun String?.allNonEmpty(second: String?, third: String?): Boolean {
    return !anyEmpty(this, second, third)
}

private fun anyEmpty(vararg values: String?): Boolean {
    return values.any { it.isNullOrEmpty() }
}

fun buildThreeDSecureUrl(countryCode: String, languageCode: String, canSkip: Boolean, threeDSecureEnabled: Boolean, threeDSecure21: Boolean, versionHelper: BuildEnvironmentChecker): String {
    // The card processor of the server the app uses: its test system for every server but the
    // production ones.
    val baseUrl = if (versionHelper.isNonProdServer()) {
        BaseApplication.getInstance().resources.getString(R.string.card_psp_base_syst)
    } else {
        BaseApplication.getInstance().resources.getString(R.string.card_psp_base_prod)
    }

    // Country and language are lowercased with the default locale, so "DK" becomes "dk", and
    // threeDSecure21 is sent as true or false.
    val builder = Uri.parse(baseUrl).buildUpon()
        .appendQueryParameter("os", "android")
        .appendQueryParameter("ISOCountryCode", countryCode.toLowerCase())
        .appendQueryParameter("GUILanguage", languageCode.toLowerCase())
        .appendQueryParameter("threeDSecure21", threeDSecure21.toString())
    // The parameter is appended only when true, so its absence means false.
    if (canSkip) {
        builder.appendQueryParameter("canSkip", canSkip.toString())
    }
    // Only non-release builds can ask to turn 3-D Secure off.
    if (!versionHelper.isReleaseBuild() && !threeDSecureEnabled) {
        builder.appendQueryParameter("threeDSecure", "false")
    }

    Timber.i("3DS URL: $builder")

    return builder.toString()
}

/**
 * Test environments report true without checking the device ABIs.
 */
fun supportsArmeabiV7(): Boolean = TestEnvironment.isTestEnvironment() || "armeabi-v7a" in Build.SUPPORTED_ABIS
