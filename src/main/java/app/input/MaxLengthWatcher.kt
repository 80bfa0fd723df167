/*
 * Watches an editable field, converting emoji to text before measuring its length. Whenever that
 * length passes maxLength, it hands the callback the last text that fit; otherwise it remembers
 * the current text as that value.
 */
package app.input

import android.text.Editable
import android.text.TextWatcher
import com.galbeto.design.util.extensions.convertEmojiToText

class MaxLengthWatcher(private val callback: StringCallback , private val maxLength: Int) : TextWatcher {

    /**
     * Stays null until an edit fits, so a first change that is already too long passes null.
     */
    private var lastValidText: String? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (s != null) {
            val textToCheck = s.toString().convertEmojiToText()
            // Empty text returns early and records the empty field as lastValidText.
            if (textToCheck.isEmpty()) {
                lastValidText = s.toString()
                return
            }

            if (textToCheck.length > maxLength) {
                // The field itself is left untouched; restoring it is up to the callback.
                callback.onResult(lastValidText)
            } else {
                lastValidText = s.toString()
            }
        }
    }
}
