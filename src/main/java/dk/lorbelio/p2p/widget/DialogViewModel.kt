/*
 * Holds observable primary and secondary text for a data-bound dialog layout and forwards its
 * click to a callback. bind must run before onClick, because callback is lateinit and reading it
 * unset throws.
 */
package dk.lorbelio.p2p.widget

import android.view.View

import androidx.databinding.ObservableField

class DialogViewModel {
    private val textObservable = ObservableField<String>()
    private val secondaryTextObservable = ObservableField<String?>()
    private lateinit var callback: Callback

    fun getText(): ObservableField<String> {
        return textObservable
    }

    fun getSecondaryText(): ObservableField<String?> {
        return secondaryTextObservable
    }

    fun onClick(view: View) {
        callback.onConfirm()
    }

    fun bind(text: String?, callback: Callback, secondaryText: String?) {
        textObservable.set(text)
        this.callback = callback
        secondaryTextObservable.set(secondaryText)
    }

    interface Callback {
        fun onConfirm()
    }
}
