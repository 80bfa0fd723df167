/*
 * Shows a prompt whose content is rendered as HTML in a WebView, with the page colour coming from
 * each subclass. onCreate sets the layout, then fills the icon, title, page and buttons from args.
 */
package dk.lorbelio.p2p.feature.component.prompt

import android.graphics.Color
import android.os.Bundle
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.ViewIds
import dk.lorbelio.p2p.helper.HtmlTemplates

abstract class PromptWebViewActivity : BasePromptActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_web_view_prompt)

        setUpViews()
    }

    private fun setUpViews() {
        findViewById<ImageView>(ViewIds.promptIcon).setImageResource(args.iconRes)
        findViewById<TextView>(ViewIds.promptTitle).text = args.title

        val webView = findViewById<WebView>(ViewIds.promptWebView)

        webView.setBackgroundColor(Color.TRANSPARENT)
        // The asset base URL lets relative references in the HTML load from the app's assets.
        webView.loadDataWithBaseURL(
            "file:///android_asset/",
            buildHtmlPage(),
            "text/html",
            "UTF-8",
            null
        )

        setupButtons()
    }

    private fun buildHtmlPage(): String {
        val htmlContent = args.content
        // Masking drops the alpha byte so "#%06X" always gives six digits, e.g. 0xFF1A2B3C becomes
        // "#1A2B3C".
        val primaryColor = String.format(hexColorFormat, ContextCompat.getColor(this, htmlPageColor) and 0x00ffffff)
        return HtmlTemplates.buildStyledHtml(htmlContent, primaryColor, "")
    }

    /**
     * Each subclass supplies the colour resource used in the page.
     */
    @get:ColorRes
    abstract val htmlPageColor: Int

    private val hexColorFormat = "#%06X"
}
