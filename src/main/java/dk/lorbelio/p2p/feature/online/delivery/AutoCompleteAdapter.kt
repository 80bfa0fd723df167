/*
 * ArrayAdapter whose rows come from the suggestions list set by the caller rather than from the
 * ArrayAdapter's own storage. Its filter does no matching. It hands back the current suggestions
 * and tells the list to redraw, or to invalidate when there are none.
 */
package dk.lorbelio.p2p.feature.online.delivery

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter

class AutoCompleteAdapter(context: Context, viewId: Int) : ArrayAdapter<String>(context, viewId) {

    var suggestions: List<String> = emptyList()

    override fun getItem(index: Int): String? {
        // Out-of-range positions return an empty string instead of null, so the view shows a blank
        // row rather than failing.
        return if (suggestions.isNotEmpty() && count > index) {
            suggestions[index]
        } else {
            ""
        }
    }

    override fun getCount(): Int {
        return suggestions.count()
    }


    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val result = FilterResults()
                if (constraint != null) {
                    result.values = suggestions
                    result.count = count
                }
                return result
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {

                if (results != null && results.count > 0) {
                    notifyDataSetChanged()
                } else {
                    notifyDataSetInvalidated()
                }
            }
        }
    }
}
