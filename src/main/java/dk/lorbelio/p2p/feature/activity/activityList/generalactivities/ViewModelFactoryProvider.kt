/*
 * Returns the host activity's default view model factory on each call, and throws if the fragment
 * is detached at that time.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
