/*
 * Supplies the hosting activity's ViewModelStore, so view models kept there are shared with the
 * activity and outlive this fragment.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke() = fragment
        .requireActivity()
        .viewModelStore
}
