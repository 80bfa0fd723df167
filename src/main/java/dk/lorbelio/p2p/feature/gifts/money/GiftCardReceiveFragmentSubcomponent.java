/*
 * Narrows dagger.android's AndroidInjector to ReceiveGiftCardGreetingFragment, so its inject
 * method accepts only that fragment.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receive.giftcard.ReceiveGiftCardGreetingFragment;

public interface GiftCardReceiveFragmentSubcomponent extends AndroidInjector<ReceiveGiftCardGreetingFragment> {
}
