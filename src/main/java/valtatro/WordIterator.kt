package valtatro

import java.text.BreakIterator
import java.text.StringCharacterIterator
import java.util.Locale

class WordIterator(
    /**
     * The [CharSequence] on which the iteration will be done.
     */
    private val text: CharSequence,
    /**
     * The inclusive start index of the string range that can be iterated.
     */
    start: Int,
    /**
     * The exclusive end index of the string range that can be iterated.
     */
    end: Int,
    locale: Locale
) {
    private val breakIterator: BreakIterator = BreakIterator.getWordInstance(locale)

    /**
     * The inclusive start index of the string range that can be iterated.
     */
    private val start: Int

    /**
     * The exclusive end index of the string range that can be iterated.
     */
    private val end: Int

    init {
        // Bounds are checked before widening; start or end equal to text.length is allowed.
        if (start < 0 || start > text.length) {
            throw IllegalArgumentException("input start index is outside the CharSequence")
        }
        // Widened by up to 50 code units and clamped to the text. For example, start 10 becomes 0
        // and start 80 becomes 30.
        this.start = maxOf(0, start - NUM_OF_CODE_UNITS)
        if (end < 0 || end > text.length) {
            throw IllegalArgumentException("input end index is outside the CharSequence")
        }
        // Clamped the same way: with text length 100, end 70 becomes 100 and end 40 becomes 90.
        this.end = minOf(text.length, end + NUM_OF_CODE_UNITS)
        breakIterator.setText(StringCharacterIterator(text.toString(), this.start, this.end, this.start))
    }

    companion object {
        /**
         * The margin is counted in UTF-16 code units, not characters.
         */
        private const val NUM_OF_CODE_UNITS = 50
    }
}
