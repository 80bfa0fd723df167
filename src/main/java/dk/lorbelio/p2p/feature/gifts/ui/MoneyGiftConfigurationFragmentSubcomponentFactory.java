/*
 * Dagger Android injector whose type argument is MoneyGiftGreetingFragment, despite the
 * configuration wording in its name.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.money.configuration.MoneyGiftGreetingFragment;

public interface MoneyGiftConfigurationFragmentSubcomponentFactory extends AndroidInjector<MoneyGiftGreetingFragment> {
}
