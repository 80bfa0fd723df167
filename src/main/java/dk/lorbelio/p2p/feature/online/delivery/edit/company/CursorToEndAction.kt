/*
 * Moves the cursor of an autocomplete field to just after its last character; it is given to
 * bindAutoCompleteAdapter as a follow-up action.
 */
package dk.lorbelio.p2p.feature.online.delivery.edit.company

import dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText

internal object CursorToEndAction : (ErrorableAutoCompleteEditText) -> Unit {
    override fun invoke(view: ErrorableAutoCompleteEditText) {
        view.run {
            setSelection(view.length())
        }
    }
}
