/*
 * Returns the host activity's ViewModelStore when invoked, so the ViewModels are shared with the
 * activity and outlive the fragment.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) :
    () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
