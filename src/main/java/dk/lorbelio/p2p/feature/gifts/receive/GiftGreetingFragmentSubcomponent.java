/*
 * An AndroidInjector for GiftGreetingFragment; calling inject with a fragment supplies its
 * injected dependencies.
 */
package dk.lorbelio.p2p.feature.gifts.receive;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingFragment;

public interface GiftGreetingFragmentSubcomponent extends AndroidInjector<GiftGreetingFragment> { }
