/*
 * Dagger AndroidInjector type for injecting dependencies into GiftGreetingFragment.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.greeting.GiftGreetingFragment;

public interface GiftGreetingInjector extends AndroidInjector<GiftGreetingFragment> {

}
