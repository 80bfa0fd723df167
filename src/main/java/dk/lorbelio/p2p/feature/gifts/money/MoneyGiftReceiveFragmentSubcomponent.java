/*
 * Narrows dagger.android's AndroidInjector to ReceiveMoneyGiftGreetingFragment, so its inject
 * method accepts only that fragment.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receive.moneygift.ReceiveMoneyGiftGreetingFragment;

public interface MoneyGiftReceiveFragmentSubcomponent extends AndroidInjector<ReceiveMoneyGiftGreetingFragment> {
}
