package dk.lorbelio.p2p.feature.component.edittext

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatAutoCompleteTextView

/**
 * A modification for [AppCompatAutoCompleteTextView] that observes cursor position changes
 * within the view and propagates events to listeners.
 */
class SelectionObservedAutoCompleteTextView(context:Context,attrs:AttributeSet):AppCompatAutoCompleteTextView(context,attrs) {

    interface PasteListener {
        fun onPasteStarted()
        fun onTextPasted(text:String)
    }

    var onSelectionChangedListener:EditTextSizeListener?=null
    private var pasteListener:PasteListener?=null

    fun setPasteListener(listener:PasteListener) {
        pasteListener = listener
    }

    override fun onSelectionChanged(selStart:Int,selEnd:Int) {
        super.onSelectionChanged(selStart,selEnd)
        // Selection start and end are forwarded unchanged; they are equal when there is only a
        // caret.
        onSelectionChangedListener?.onSizeChanged(selStart,selEnd)
    }

    override fun onTextContextMenuItem(id:Int):Boolean {
        return if(id==android.R.id.paste||id==android.R.id.pasteAsPlainText) { // Notify the paste listener before and after the paste is applied
            pasteListener?.onPasteStarted()
            val ret = super.onTextContextMenuItem(id)
            // Receives the whole field text after the paste, not only the pasted part, and is
            // called even when the paste handler returns false.
            pasteListener?.onTextPasted(this.text.toString())
            ret
        } else {
            super.onTextContextMenuItem(id)
        }
    }
}
