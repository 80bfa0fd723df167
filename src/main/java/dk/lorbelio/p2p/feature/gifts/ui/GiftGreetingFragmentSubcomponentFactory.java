/*
 * Dagger Android injector typed to GiftGreetingFragment, filling that fragment's injectable
 * members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingFragment;

public interface GiftGreetingFragmentSubcomponentFactory extends AndroidInjector<GiftGreetingFragment> {
}
