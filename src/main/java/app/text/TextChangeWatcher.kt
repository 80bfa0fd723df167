/*
 * Adapts a TextWatcher to a single lambda, which gets the new text as a String along with the
 * start, before and count values from onTextChanged. The other two callbacks do nothing.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher

class TextChangeWatcher(onTextChangeListener: (String, Int, Int, Int) -> Unit) : TextWatcher {
    private val textChangeHandler: (String, Int, Int, Int) -> Unit = onTextChangeListener

    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        textChangeHandler.invoke(text.toString(), start, before, count)
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
    override fun afterTextChanged(s: Editable?) = Unit
}
