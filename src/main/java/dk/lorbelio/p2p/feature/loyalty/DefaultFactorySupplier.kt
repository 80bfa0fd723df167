package dk.lorbelio.p2p.feature.loyalty

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Matches ViewModelStoreSupplier with the activity's factory; throws when the fragment is
 * detached.
 */
class DefaultFactorySupplier(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Scope the View Model to the Activity and not the Fragment
        val activity = fragment.requireActivity()
        return activity.defaultViewModelProviderFactory
    }
}
