/*
 * Lends the hosting activity's view-model store as a no-argument function, so view models live at
 * activity scope.
 */
package dk.lorbelio.p2p.feature.gifts.deliveryoptions

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import kotlin.jvm.functions.Function0

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Fails with an exception when the fragment has no activity.
        return this.fragment.requireActivity().viewModelStore
    }
}
