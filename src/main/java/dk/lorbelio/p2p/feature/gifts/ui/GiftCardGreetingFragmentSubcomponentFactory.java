package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.greeting.giftcard.GiftGreetingCardFragment;

/**
 * Dagger Android subcomponent that injects members into GiftGreetingCardFragment.
 */
public interface GiftCardGreetingFragmentSubcomponentFactory extends AndroidInjector<GiftGreetingCardFragment> {
}
