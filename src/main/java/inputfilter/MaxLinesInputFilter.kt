package inputfilter

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter that rejects an edit which would leave the text with more than maxLines lines;
 * edits that keep it within the limit are let through unchanged.
 */
open class MaxLinesInputFilter(private val maxLines: Int) : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val result = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString())
        val lines = result.count { it == '\n' } + 1
        return if (lines > maxLines) "" else null
    }
}
