package dk.lorbelio.p2p.widget.textview

import android.text.Editable
import android.text.TextWatcher

/**
 * Keeps a field's text within a regular expression: an edit that leaves text the expression does
 * not match is undone.
 */
open class RegexTextWatcher(regex: String) : TextWatcher {
    private val pattern = Regex(regex)
    private var lastValidText = ""
    private var restoring = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable) {
        if (restoring) return
        val text = format(s.toString())
        if (pattern.matches(text)) {
            lastValidText = text
            if (text != s.toString()) replaceText(s, text)
        } else {
            replaceText(s, lastValidText)
        }
    }

    /**
     * The text to check, formatted; the plain watcher checks it as typed.
     */
    protected open fun format(text: String): String = text

    private fun replaceText(s: Editable, text: String) {
        restoring = true
        s.replace(0, s.length, text)
        restoring = false
    }
}
