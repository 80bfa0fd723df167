/*
 * Converts an HTML string to styled text, using the flag-taking Html.fromHtml on API 24 and later
 * and the single-argument form on older devices.
 */
package dk.lorbelio.p2p.helper;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

public class HtmlFormatter {

    @SuppressWarnings("deprecation")
    public static Spanned fromHtmlString(String html) {
        Spanned formattedData;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            formattedData = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            formattedData = Html.fromHtml(html);
        }
        return formattedData;
    }
}
