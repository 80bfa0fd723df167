// Stands in for the Fragment extensions of androidx.navigation's Kotlin extensions
// (navigation-fragment-ktx, not served by the registry at the 2.3.5 in use): findNavController hands
// on to NavHostFragment, navArgs reads the fragment's arguments into its generated Args class.

package androidx.navigation.fragment

import androidx.fragment.app.Fragment
import androidx.navigation.NavArgs
import androidx.navigation.NavArgsLazy
import androidx.navigation.NavController

fun Fragment.findNavController(): NavController = NavHostFragment.findNavController(this)

inline fun <reified Args : NavArgs> Fragment.navArgs(): NavArgsLazy<Args> = NavArgsLazy(Args::class) {
    arguments ?: throw IllegalStateException("Fragment $this has null arguments")
}
