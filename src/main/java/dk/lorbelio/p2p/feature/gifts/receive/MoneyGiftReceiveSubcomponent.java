/*
 * An AndroidInjector for ReceiveMoneyGiftGreetingFragment, so its inject method takes that
 * moneygift greeting fragment.
 */
package dk.lorbelio.p2p.feature.gifts.receive;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receive.moneygift.ReceiveMoneyGiftGreetingFragment;

public interface MoneyGiftReceiveSubcomponent extends AndroidInjector<ReceiveMoneyGiftGreetingFragment> { }
