/*
 * Builds a SpannableString whose whole text runs a callback when tapped. The colour span is
 * optional, and underlining can be turned off. createClickableText wraps the callback in a
 * ClickableSpan from the private createClickableSpan and lays it over the full text range, with
 * the colour span on top if one is given.
 */
package dk.lorbelio.p2p.helper.text

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

object ClickableTextHelper {

    /**
     * Helper for styling text with a clickable span.
     */
    fun createClickableText(text: String, span: ForegroundColorSpan? = null, underline: Boolean = true, onTextClickedAction: (() -> Unit) = {}): SpannableString {
        val len = text.length

        val spannableString = SpannableString(text)
        val clickableSpan = createClickableSpan(onTextClickedAction, underline)

        spannableString.setSpan(clickableSpan, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span?.let { foregroundColorSpan ->
            spannableString.setSpan(foregroundColorSpan, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }
}

private fun createClickableSpan(action: (() -> Unit), underline: Boolean): ClickableSpan {
    return object : ClickableSpan() {
        override fun updateDrawState(ds: TextPaint) {
            // super.updateDrawState is not called, so the default link colour is not applied. The
            // text keeps its own colour unless a ForegroundColorSpan is passed.
            ds.isUnderlineText = underline
        }

        override fun onClick(widget: View) {
            action.invoke()
        }
    }
}
