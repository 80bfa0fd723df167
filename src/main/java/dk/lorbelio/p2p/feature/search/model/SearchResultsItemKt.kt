/*
 * Turns contacts and merchants into search result items. The part of the name that matches the
 * search string is coloured with the accent colour and made bold. For contacts, the matching
 * digits of the formatted number are highlighted too, with whitespace inside the number allowed.
 */
@file:JvmName("SearchResultsItemKt")

package dk.lorbelio.p2p.feature.search.model

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.feature.util.extensions.toLowerCaseLocale
import dk.lorbelio.p2p.helper.imageloader.MerchantLogoLoader
import dk.lorbelio.p2p.service.model.recurring.Merchant

/**
 * Styles characters start until end-1. A negative start or an end past the length leaves the text
 * unstyled.
 */
private fun String.addColor(start: Int, end: Int, color: Int): SpannableString {
    val string = SpannableString(this)
    if (start >= 0 && end <= length) {
        string.setSpan(ForegroundColorSpan(color), start, end, 0)
        string.setSpan(StyleSpan(Typeface.BOLD), start, end, 0)
    }
    return string
}

fun Contact.GenericContact.getSearchResultItem(
    context: Context,
    type: SearchResultType,
    searchString: String
): SearchResultsItem {
    val highlightColor = ContextCompat.getColor(context, R.color.accent)
    // indexOf gives -1 when there is no match, and addColor then skips styling. For example, if
    // the lowered name reads "anna berg" and the search is "berg", start is 5 and end is 9.
    val nameStart = displayName.toLowerCaseLocale().indexOf(searchString)
    val name = displayName.addColor(nameStart, searchString.length + nameStart, highlightColor)
    val formatted = alias.formatted
    // The search "1234" becomes \s*1\s*2\s*3\s*4, which matches "12 34" over the range 0..4.
    // Adding 1 to last gives the exclusive end 5. With no match, the range -1..-1 leaves the
    // number unstyled.
    val numberRange = toRegexWithSpaces(searchString).find(formatted)?.range ?: IntRange(-1, -1)
    val number = formatted.addColor(numberRange.first, numberRange.last + 1, highlightColor)
    // The formatted number serves as the item id, so diffs identify contacts by it.
    return SearchResultsItem(name, number, type, formatted, imageUrl)
}

// Matches the search string even when whitespace appears between its characters
private fun toRegexWithSpaces(searchString: String): Regex {
    val builder = StringBuilder()
    for (char in searchString) {
        builder.append("\\s*")
        builder.append(Regex.escape(char.toString()))
    }
    return Regex(builder.toString())
}

fun Merchant.getSearchResultItem(
    context: Context,
    type: SearchResultType,
    searchString: String
): SearchResultsItem {
    val highlightColor = ContextCompat.getColor(context, R.color.accent)
    val nameStart = name.toLowerCaseLocale().indexOf(searchString)
    val highlightedName = name.addColor(nameStart, searchString.length + nameStart, highlightColor)
    // The subtitle is the homepage URL, or empty, and is never highlighted.
    val number = SpannableString.valueOf(homepageUrl ?: "")
    return SearchResultsItem(highlightedName, number, type, id, MerchantLogoLoader.buildLogoUrl(id))
}
