package app.text

/**
 * A screen with a name field that [MaxLengthWatcher] guards: it puts the last valid text back.
 */
interface CardNameView {
    fun restoreText(text: String?)
}
