package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.greeting.giftcard.GiftCardGreetingFragment;

/**
 * Dagger Android subcomponent that injects members into GiftCardGreetingFragment.
 */
public interface GiftCardGreetingFragmentSubcomponentFactory extends AndroidInjector<GiftCardGreetingFragment> {
}
