/*
 * Removes focus from list item views as the ListView recycles them.
 */
package dk.lorbelio.p2p.feature.util.extensions

import android.widget.ListView

fun ListView.clearFocusOnRecycle() {
    setRecyclerListener { view ->
        if (view?.hasFocus() == true) {
            view.clearFocus()
        }
    }
}
