/*
 * Narrows dagger.android's AndroidInjector to GiftGreetingFragment, so its inject method accepts
 * only that fragment.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingFragment;

public interface GiftGreetingFragmentSubcomponent extends AndroidInjector<GiftGreetingFragment> {
}
