/*
 * Dagger AndroidInjector type that injects the members of ReceiveGiftCardGreetingFragment
 * instances.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receive.giftcard.ReceiveGiftCardGreetingFragment;

public interface GiftCardReceiveInjector extends AndroidInjector<ReceiveGiftCardGreetingFragment> {
}
