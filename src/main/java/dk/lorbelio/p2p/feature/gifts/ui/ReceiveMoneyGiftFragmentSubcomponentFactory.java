/*
 * Dagger Android injector whose type argument is ReceiveMoneyGiftGreetingFragment from the receive
 * moneygift package.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receive.moneygift.ReceiveMoneyGiftGreetingFragment;

public interface ReceiveMoneyGiftFragmentSubcomponentFactory extends AndroidInjector<ReceiveMoneyGiftGreetingFragment> {
}
