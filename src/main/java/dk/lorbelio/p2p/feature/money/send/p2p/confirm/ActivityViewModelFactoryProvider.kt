/*
 * Supplies the host activity's default ViewModel factory when invoked, so ViewModels are created
 * at activity scope; invoking before the fragment is attached throws from requireActivity.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }

}
