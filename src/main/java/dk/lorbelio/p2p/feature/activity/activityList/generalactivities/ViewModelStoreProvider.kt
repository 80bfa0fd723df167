/*
 * Returns the host activity's view model store, so view models kept in it live as long as the
 * activity.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

internal class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
