/*
 * Relays a web view's JavaScript console output to Timber. Error-level messages are logged at
 * debug level as a wrapped Exception, so trees that handle throwables see them. All other levels
 * are logged as plain verbose text, and only when the build is not a release build. Both paths
 * report the message, level, line number, source id and the web view's current URL.
 */
package dk.lorbelio.p2p.utils.log

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient
import android.webkit.WebView
import timber.log.Timber
import app.buildinfo.BuildEnvironmentChecker

class WebViewConsoleClient(
    private val name: String,
    private val webView: WebView,
    private val versionHelper: BuildEnvironmentChecker
) : WebChromeClient() {
    override fun onConsoleMessage(message: ConsoleMessage): Boolean {
        if (message.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            Timber.d(
                Exception(
                    "$name web view JavaScript failed with message=${message.message()}, " +
                            "messageLevel=${message.messageLevel().name}, " +
                            "lineNumber=${message.lineNumber()}, " +
                            "sourceId=${message.sourceId()}, " +
                            "url=${webView.url}"
                )
            )
        } else if (!versionHelper.isReleaseBuild()) {
            Timber.v(
                "$name ${message.messageLevel().name} message=${message.message()}, " +
                        "messageLevel=${message.messageLevel().name}, " +
                        "lineNumber=${message.lineNumber()}, " +
                        "sourceId=${message.sourceId()}, " +
                        "url=${webView.url}"
            )
        }

        // Returning the superclass result leaves the default console handling unchanged.
        return super.onConsoleMessage(message)
    }
}
