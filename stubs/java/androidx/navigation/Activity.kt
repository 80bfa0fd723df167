// Stands in for Activity.findNavController of androidx.navigation's Kotlin extensions
// (navigation-runtime-ktx, not served by the registry at the 2.3.5 in use): hands on to Navigation.

package androidx.navigation

import android.app.Activity
import androidx.annotation.IdRes

fun Activity.findNavController(@IdRes viewId: Int): NavController =
    Navigation.findNavController(this, viewId)
