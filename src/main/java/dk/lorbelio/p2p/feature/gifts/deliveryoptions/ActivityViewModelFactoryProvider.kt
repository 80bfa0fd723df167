/*
 * Supplies the hosting activity's default view-model factory as a no-argument function.
 */
package dk.lorbelio.p2p.feature.gifts.deliveryoptions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import kotlin.jvm.functions.Function0

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : Function0<ViewModelProvider.Factory> {
    /**
     * requireActivity throws when the fragment is not attached.
     */
    override fun invoke() = this.fragment.requireActivity().defaultViewModelProviderFactory
}
