// Stands in for FragmentNavigatorExtras of androidx.navigation's Kotlin extensions
// (navigation-fragment-ktx, not served by the registry at the 2.3.5 in use): builds the shared
// element pairs into FragmentNavigator.Extras.

package androidx.navigation.fragment

import android.view.View

fun FragmentNavigatorExtras(vararg sharedElements: Pair<View, String>): FragmentNavigator.Extras =
    FragmentNavigator.Extras.Builder().apply {
        sharedElements.forEach { (view, name) -> addSharedElement(view, name) }
    }.build()
