/*
 * Focuses an EditText and puts the cursor at the end of its text.
 */
package com.galbeto.design.component.paymentsource

import android.widget.EditText

internal class FocusAndSelectRunnable(
    private val editText: EditText,
) : Runnable {
    override fun run() {
        editText.requestFocus()
        editText.setSelection(editText.text?.length ?: 0)
    }
}
