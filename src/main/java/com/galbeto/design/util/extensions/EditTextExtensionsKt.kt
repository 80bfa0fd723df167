/*
 * Adds two EditText hooks. One routes the keyboard's done action, or an unspecified action's
 * key-down, to a callback. The other watches the text selection menu and calls a callback when
 * paste is chosen.
 */
package com.galbeto.design.util.extensions

import android.view.ActionMode
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.EditorInfo
import android.widget.EditText

fun EditText.setOnDoneListener(onDone: () -> Boolean) {
    setOnEditorActionListener { _, actionId, event ->
        val isHandled = (actionId == EditorInfo.IME_ACTION_DONE ||
                (actionId == EditorInfo.IME_ACTION_UNSPECIFIED &&
                event?.action == KeyEvent.ACTION_DOWN))
        // The callback's result is what the editor-action listener returns. Any other action
        // returns false and is left to default handling.
        if (isHandled) onDone()
        else false
    }
}

fun EditText.setOnPasteListener(onPaste: () -> Unit) {
    customSelectionActionModeCallback = object : ActionMode.Callback {
        override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
            if (item?.itemId == android.R.id.paste) {
                onPaste()
            }
            // Let the keyboard do its thing as normal
            return false
        }

        override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return true
        }

        override fun onDestroyActionMode(mode: ActionMode?) {
        }

        override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
            return false
        }
    }
}
