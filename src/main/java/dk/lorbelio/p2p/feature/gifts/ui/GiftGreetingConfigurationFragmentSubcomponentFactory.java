/*
 * Dagger Android injector typed to GiftGreetingConfigurationFragment, so it fills that fragment's
 * injectable members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingConfigurationFragment;

public interface GiftGreetingConfigurationFragmentSubcomponentFactory extends AndroidInjector<GiftGreetingConfigurationFragment> {
}
