/*
 * Wires an AutoCompleteAdapter into an ErrorableAutoCompleteEditText. A tapped suggestion replaces
 * the field's text, then the caller's callback runs. Adapters are built with the platform's
 * single-line list item layout.
 */
package dk.lorbelio.p2p.feature.online.delivery

import android.content.Context
import android.view.View
import android.widget.AdapterView
import dk.lorbelio.p2p.feature.base.customview.ErrorableAutoCompleteEditText

fun ErrorableAutoCompleteEditText.bindAutoCompleteAdapter(
    adapter: AutoCompleteAdapter,
    onItemClicked: ErrorableAutoCompleteEditText.() -> Unit
) {
    this.setAdapter(adapter)
    this.onItemClickListener = object : AdapterView.OnItemClickListener {
        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // The position is checked against the adapter's current suggestions, which can be
            // replaced after the dropdown was shown; an out-of-range tap does nothing and skips
            // the callback.
            if (position < adapter.suggestions.size) {
                this@bindAutoCompleteAdapter.setText(adapter.suggestions[position])
                onItemClicked(this@bindAutoCompleteAdapter)
            }
        }
    }
}

fun createAutoCompleteAdapter(context: Context): AutoCompleteAdapter {
    return AutoCompleteAdapter(context, android.R.layout.simple_list_item_1)
}
