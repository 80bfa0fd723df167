/*
 * Gets the MainActivityViewModel from the host activity's store and factory, so the profile
 * fragment shares the activity-scoped instance, reading the lazy value at once.
 */
package dk.lorbelio.p2p.feature.profile

import androidx.fragment.app.createViewModelLazy
import dk.lorbelio.p2p.feature.MainActivityViewModel

abstract class ProfileViewModelProvider {

    companion object {
        @JvmStatic
        fun provideViewModel(fragment: ProfileFragment): MainActivityViewModel =
            fragment.createViewModelLazy(
                MainActivityViewModel::class,
                storeProducer = { fragment.requireActivity().viewModelStore },
                factoryProducer = { fragment.requireActivity().defaultViewModelProviderFactory },
            ).value
    }
}
