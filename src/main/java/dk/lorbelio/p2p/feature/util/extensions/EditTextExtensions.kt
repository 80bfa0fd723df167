/*
 * Adapts EditText callbacks: two setters forward delete key-downs or the Done action to a lambda
 * whose Boolean marks the event consumed, and textChangeFlow exposes edits as a Flow.
 */
package dk.lorbelio.p2p.feature.util.extensions

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.channels.awaitClose

fun EditText.setOnDeleteKeyListener(onDelete: () -> Boolean) {
    this.setOnKeyListener { _, keyCode, event ->
        return@setOnKeyListener when {
            // Only key-down reaches onDelete, so one press fires it once; other keys return false.
            keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN -> onDelete.invoke()
            else -> false
        }
    }
}

fun EditText.setOnDoneListener(onDone: () -> Boolean) {
    this.setOnEditorActionListener { _, actionId, _ ->
        return@setOnEditorActionListener when {
            actionId == EditorInfo.IME_ACTION_DONE -> onDone.invoke()
            else -> false
        }
    }
}

@ExperimentalCoroutinesApi
fun EditText.textChangeFlow(): Flow<CharSequence?> =
    callbackFlow {
        val watcher = object : TextWatcher {
            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
                // trySend never suspends the UI callback; a change is dropped if the buffer is
                // full.
                trySend(s)
            }

            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }
        }
        addTextChangedListener(watcher)
        // Removes the watcher once the collector cancels.
        awaitClose { removeTextChangedListener(watcher) }
    }.onStart {
        // The current text comes first, so collectors get a value before any edit.
        emit(text)
    }
