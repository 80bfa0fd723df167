/*
 * Wraps an Android View as a ViewAccessor and adds no members of its own.
 */
package app.view

import android.view.View

class ViewWrapper(private val view: View) : ViewAccessor
