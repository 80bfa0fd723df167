/*
 * Narrows dagger.android's AndroidInjector to GiftGreetingConfigurationFragment, so its inject
 * method accepts only that fragment.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationFragment;

public interface GiftGreetingConfigurationFragmentSubcomponent extends AndroidInjector<GiftGreetingConfigurationFragment> {
}
