/*
 * Turns tagged text into a SpannableString whose first tagged range is clickable, bold, optionally
 * coloured and optionally underlined. It also swaps [B] markers for HTML bold tags.
 */
package dk.lorbelio.p2p.helper

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

object LinkSpanHelper {

    fun toHtmlBold(text: String): String = text.replace("[B]", "<b>").replace("[/B]", "</b>")

    fun createLinkedText(context: Context,
                         text: String,
                         linkStartTag: String,
                         linkEndTag: String,
                         spanForegroundColor: ForegroundColorSpan? = null,
                         addUnderline: Boolean = true,
                         onTextClickedAction: () -> Unit = {}): SpannableString {
        // begin is found in the original text and end is found after the start tag is removed, so
        // both are offsets in textFinal when the end tag follows the start tag. For example, "Read
        // [L]terms[/L] now" gives begin 5 and end 10, spanning "terms" in "Read terms now". Every
        // tag occurrence is removed, but only the first pair is spanned. A missing tag gives -1,
        // and setSpan then throws.
        val begin = text.indexOf(linkStartTag)
        val textWithoutBegin = text.replace(linkStartTag, "")
        val end = textWithoutBegin.indexOf(linkEndTag)
        val textFinal = textWithoutBegin.replace(linkEndTag, "")

        val spannable = SpannableString(textFinal)
        spannable.setSpan(createClickableSpan(onTextClickedAction, addUnderline), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (null != spanForegroundColor) {
            spannable.setSpan(spanForegroundColor, begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        spannable.setSpan(createBoldFont(context), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return spannable
    }
}

private fun createBoldFont(context: Context) = FontSpan(context, "paytype_bold.ttf")

private fun createClickableSpan(onTextClickedAction: () -> Unit, addUnderline: Boolean): ClickableSpan =
        object : ClickableSpan() {
            override fun onClick(widget: View) {
                onTextClickedAction()
            }

            // Not calling super drops ClickableSpan's default link colour and underline, so the
            // colour comes only from spanForegroundColor.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = addUnderline
            }
        }
