package filter

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter for a code field: only letters and digits get into the field; any other
 * character typed or pasted is dropped.
 */
class CodeInputFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val typed = source.subSequence(start, end)
        val kept = typed.filter { it.isLetterOrDigit() }
        // null keeps the input as it is
        return if (kept.length == typed.length) null else kept
    }
}
