/*
 * Autocomplete text field with an error look: showError takes focus and turns text and hint red,
 * and a text watcher added at construction restores the colours on the next edit. The errorShown
 * flag links the two, so the watcher acts once per shown error and ignores ordinary typing. The
 * hint goes back to the colour captured at construction, while the text is set to a fixed blue
 * chosen by the enabled state rather than to its earlier colour.
 */
package dk.lorbelio.p2p.feature.base.customview

import textwatcher.SimpleTextWatcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.core.content.res.ResourcesCompat

import dk.lorbelio.mobilepay.R

class ErrorableAutoCompleteEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attrs, defStyleAttr) {

    /**
     * Read during construction, so hint colour changes made after that are replaced by this value
     * once an error is cleared.
     */
    private val originalHintColor: Int = currentHintTextColor
    private var errorShown: Boolean = false

    init {
        addTextChangedListener(AutoCompleteErrorWatcher())
    }

    override fun setError(error: CharSequence?) {
        super.setError(error)
    }

    override fun setError(error: CharSequence?, icon: Drawable?) {
        super.setError(error, icon)
    }

    fun showError() {
        // Set first so the next text change, including one caused by selecting a suggestion,
        // triggers the restore.
        errorShown = true
        requestFocus()
        setTextColor(ResourcesCompat.getColor(resources, R.color.text_error_red, null))
        setHintTextColor(ResourcesCompat.getColor(resources, R.color.text_error_red, null))
    }

    // Restores the normal colours on the first edit after an error was shown
    inner class AutoCompleteErrorWatcher : SimpleTextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            if (errorShown) {
                updateTextColor()
                setHintTextColor(originalHintColor)
                errorShown = false
            }
        }

        private fun updateTextColor() {
            if (isEnabled) {
                setTextColor(ResourcesCompat.getColor(resources, R.color.dark_blue, null))
            } else {
                setTextColor(ResourcesCompat.getColor(resources, R.color.dark_blue_60, null))
            }
        }
    }
}
