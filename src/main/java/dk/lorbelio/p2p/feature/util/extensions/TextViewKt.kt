/*
 * Makes parts of a TextView's text clickable: text between [A] and [/A] markers becomes a blue
 * link that runs a callback, and each web URL matched by Patterns.WEB_URL becomes a link that
 * passes its URL.
 */
package dk.lorbelio.p2p.feature.util.extensions

import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Patterns
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.helper.LinkSpanHelper

fun TextView.linkifyMarkedText(onLinkClicked: () -> Unit) = with(text) {
    // Nothing changes unless the text holds both markers, so plain text keeps its original form
    // and movement method.
    if (this.isNotEmpty() && contains("[A]") && contains("[/A]")) {
        val foregroundSpan = ForegroundColorSpan(
                ContextCompat.getColor(context, R.color.mp_blue))
        text = LinkSpanHelper.createLinkedText(context, text.toString(), "[A]", "[/A]",
                foregroundSpan, false) { onLinkClicked.invoke() }
        // LinkMovementMethod is needed for the clickable spans to receive taps.
        movementMethod = LinkMovementMethod.getInstance()
    }
}

fun TextView.linkifyUrls(onLinkClicked: (url: String) -> Unit) {
    val spannable = SpannableString.valueOf(text)

    // Regex ranges are inclusive, so the span's exclusive end is last + 1.
    for (match in Patterns.WEB_URL.toRegex().findAll(text)) {
        spannable.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) = onLinkClicked(match.value)
                },
                match.range.first,
                match.range.last + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
    }

    setText(spannable, TextView.BufferType.SPANNABLE)
    movementMethod = LinkMovementMethod.getInstance()
}
