/*
 * A phone-number text field that strips the country code from autofilled values, then puts the
 * cursor at the end of the text that is shown.
 */
package dk.lorbelio.p2p.widget.textview

import android.content.Context
import android.os.Build
import android.text.InputType
import android.text.Selection
import android.text.Spannable
import android.util.AttributeSet
import android.view.autofill.AutofillValue
import androidx.annotation.RequiresApi
import dk.lorbelio.p2p.helper.PhoneNumberHelper

/**
 * Custom EditText that excludes the country prefix from the phone number
 */
class PhoneNumberNoPrefixEditText(
    context: Context,
    attrs: AttributeSet,
) : CustomTouchEditText(context, attrs) {

    override fun configure(attrs: AttributeSet) {
        super.configure(attrs)
        // This runs after the parent's configure, so the phone input type is the one left in
        // place.
        inputType = InputType.TYPE_CLASS_PHONE
    }

    @RequiresApi(Build.VERSION_CODES.O)
    override fun autofill(value: AutofillValue) {
        // Non-text autofill values are ignored.
        if (!value.isText) return
        setText(PhoneNumberHelper.stripCountryCode(value.textValue.toString()))
        val strippedSpannable = text
        if (strippedSpannable is Spannable) {
            // Places the cursor after the last character of the stripped number.
            Selection.setSelection(strippedSpannable, strippedSpannable.length)
        }
    }
}
