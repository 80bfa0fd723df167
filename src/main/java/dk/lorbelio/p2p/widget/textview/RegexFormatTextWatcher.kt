package dk.lorbelio.p2p.widget.textview

/**
 * A [RegexTextWatcher] for identity numbers written as 6 digits, a dash and 4 digits: the dash is
 * put in when a seventh digit is typed straight after the first six.
 */
class RegexFormatTextWatcher(regex: String) : RegexTextWatcher(regex) {
    override fun format(text: String): String =
        if (text.length > 6 && text.take(6).all { it.isDigit() } && text[6] != '-') {
            text.substring(0, 6) + "-" + text.substring(6)
        } else {
            text
        }
}
