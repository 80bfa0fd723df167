/*
 * Holds a static binding helper that makes a view VISIBLE only for true, and GONE for both false
 * and null.
 */
package app.ui.view

import android.view.View

object BindingAdapters {
    @JvmStatic
    fun applyVisibility(view: View, applyVisibility: Boolean?) {
        view.visibility = if (applyVisibility == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }
}
