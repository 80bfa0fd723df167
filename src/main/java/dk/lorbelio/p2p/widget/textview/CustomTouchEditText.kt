package dk.lorbelio.p2p.widget.textview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * A field typed on the app's own keyboard (CustomKeyboardView): touching it moves the
 * cursor and takes focus, but never brings up the system keyboard.
 */
open class CustomTouchEditText(
    context: Context,
    attrs: AttributeSet,
) : AppCompatEditText(context, attrs) {

    init {
        configure(attrs)
    }

    /**
     * Subclasses change the input settings after calling this.
     */
    protected open fun configure(attrs: AttributeSet) {
        showSoftInputOnFocus = false
        isCursorVisible = true
    }
}
