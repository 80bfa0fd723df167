/*
 * Dagger Android injector whose type argument is ReceiveGiftCardGreetingFragment from the receive
 * giftcard package.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receive.giftcard.ReceiveGiftCardGreetingFragment;

public interface ReceiveGiftCardFragmentSubcomponentFactory extends AndroidInjector<ReceiveGiftCardGreetingFragment> {
}
