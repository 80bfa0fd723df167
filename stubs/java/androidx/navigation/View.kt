// Stands in for View.findNavController of androidx.navigation's Kotlin extensions
// (navigation-runtime-ktx, not served by the registry at the 2.3.5 in use): hands on to Navigation.

package androidx.navigation

import android.view.View

fun View.findNavController(): NavController = Navigation.findNavController(this)
