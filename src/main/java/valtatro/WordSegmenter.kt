/*
 * Builds a word iterator over the whole text for a locale.
 */
package valtatro

import java.util.Locale

class WordSegmenter(locale: Locale, text: CharSequence) {
    private val wordIterator = WordIterator(text, 0, text.length, locale)
}
