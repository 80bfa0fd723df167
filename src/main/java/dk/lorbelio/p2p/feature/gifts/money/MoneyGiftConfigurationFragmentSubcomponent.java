/*
 * Narrows dagger.android's AndroidInjector to MoneyGiftGreetingFragment, so its inject method
 * accepts only that fragment.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.money.configuration.MoneyGiftGreetingFragment;

public interface MoneyGiftConfigurationFragmentSubcomponent extends AndroidInjector<MoneyGiftGreetingFragment> {
}
