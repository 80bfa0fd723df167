/*
 * An AndroidInjector typed to ReceiveGiftCardGreetingFragment from the giftcard package, so inject
 * accepts that fragment.
 */
package dk.lorbelio.p2p.feature.gifts.receive;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receive.giftcard.ReceiveGiftCardGreetingFragment;

public interface GiftCardReceiveSubcomponent extends AndroidInjector<ReceiveGiftCardGreetingFragment> { }
