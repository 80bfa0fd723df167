/*
 * Supplies the hosting activity's default ViewModel factory. requireActivity throws if the
 * fragment is not attached.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    override fun invoke() = fragment
        .requireActivity()
        .defaultViewModelProviderFactory
}
