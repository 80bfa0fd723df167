/*
 * Plain EditText with the same error look as the autocomplete field: showError sets a flag,
 * requests focus and paints text and hint red. The watcher registered in init checks that flag
 * after each edit, restores the captured hint colour and an enabled-dependent blue text colour,
 * then clears the flag so later edits leave the colours alone.
 */
package dk.lorbelio.p2p.feature.base.customview

import textwatcher.SimpleTextWatcher

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.util.AttributeSet
import android.widget.EditText

import androidx.core.content.res.ResourcesCompat

import dk.lorbelio.mobilepay.R

class ErrorableEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.editTextStyle
) : EditText(context, attrs, defStyleAttr) {

    /**
     * Captured in a property initializer, which runs before init registers the watcher.
     */
    private val originalHintColor: Int = currentHintTextColor
    private var errorShown: Boolean = false

    init {
        addTextChangedListener(EditTextErrorWatcher())
    }

    override fun setError(error: CharSequence?) {
        super.setError(error)
    }

    override fun setError(error: CharSequence?, icon: Drawable?) {
        super.setError(error, icon)
    }

    fun showError() {
        errorShown = true
        requestFocus()
        setTextColor(ResourcesCompat.getColor(resources, R.color.text_error_red, null))
        setHintTextColor(ResourcesCompat.getColor(resources, R.color.text_error_red, null))
    }

    // Restores the normal colours on the first edit after an error was shown
    inner class EditTextErrorWatcher : SimpleTextWatcher {
        override fun afterTextChanged(editable: Editable?) {
            // Cleared only here, so calling showError twice before an edit still needs just one
            // edit to restore.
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
