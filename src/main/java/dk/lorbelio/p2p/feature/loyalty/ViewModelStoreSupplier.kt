package dk.lorbelio.p2p.feature.loyalty

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Gives a fragment the activity's store; throws if the fragment is detached.
 */
class ViewModelStoreSupplier(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Scope the View Model to the Activity and not the Fragment
        val activity = fragment.requireActivity()
        return activity.viewModelStore
    }
}
