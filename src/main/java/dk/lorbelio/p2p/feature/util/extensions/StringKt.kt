/*
 * String helpers for word matching, truncation with an ellipsis, whitespace removal and building
 * styled text, either with a bullet span per line or with a bold replacement for one positional
 * format tag.
 */
@file:JvmName("StringKt")

package dk.lorbelio.p2p.feature.util.extensions

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import java.util.Locale

fun String.containsWordIgnoreCase(value: String, ignoreCase: Boolean = false) =
        split(" ").any { it.equals(value, ignoreCase) }

fun String.containsWord(word: String) = split(" ").any { it == word }

fun Any?.truncateIfString(maxLength: Int): String? = if (this is String) truncate(maxLength) else null

/**
 * Strings no longer than maxLength come back unchanged; longer ones keep maxLength characters plus
 * "…", and a space just before the ellipsis is removed, so "ab cd" with maxLength 3 gives "ab…".
 */
fun String?.truncate(maxLength: Int): String? =
        if (this == null || this.isEmpty() || this.length <= maxLength) {
            this
        } else {
            trimEllipsisSpace(replaceRange(maxLength, length, "…").toString())
        }

fun String?.containsLetter(): Boolean =
        this?.any { Character.isLetter(it) } ?: false

fun String.toLowerCaseLocale(): String = this.toLowerCase(Locale.getDefault())

private fun trimEllipsisSpace(value: String): String = value.replace(" …", "…")

fun String.removeWhitespace(): String = this.replace("\\s".toRegex(), "")

fun String.toBulletList(): CharSequence {
    val lines = split("\n")
    val descriptionSpannable = SpannableString(this).also {
        // previousChars is the start offset of the current line; each span covers its line plus
        // the newline after it, except the last line, so "a\nbc" gets spans 0–2 and 2–4.
        var previousChars = 0
        lines.forEachIndexed { index, line ->
            it.setSpan(
                    BulletSpan(16),
                    previousChars,
                    previousChars + line.length + (if (index == lines.size - 1) 0 else 1),
                    0
            )
            previousChars += line.length + 1
        }
    }

    return descriptionSpannable
}

fun String?.boldFormatArg(value: String, formatIndex: Int): SpannableStringBuilder {
    val spannable = SpannableStringBuilder()
    // Null or blank text, an index below 1 or a missing tag all give an empty builder; index 2
    // looks for "%2$s".
    if (this == null || this.isBlank() || formatIndex < 1) return spannable
    val tag = "%$formatIndex\$s"

    if (!this.contains(tag)) {
        return spannable
    }

    val partitionedString = this.split(tag)
    spannable.append(partitionedString[0])
    val boldSpan = StyleSpan(Typeface.BOLD)
    // The bold span starts at the builder's length before the value is appended, so it covers
    // exactly the inserted value.
    val start = spannable.length
    spannable.append(value)
    spannable.setSpan(boldSpan, start, spannable.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

    if (partitionedString.size > 1) {
        spannable.append(partitionedString[1])
    }

    return spannable
}
