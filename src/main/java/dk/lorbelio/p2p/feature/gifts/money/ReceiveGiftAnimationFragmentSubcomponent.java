/*
 * Narrows dagger.android's AndroidInjector to ReceiveGiftAnimationFragment, so its inject method
 * accepts only that fragment.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationFragment;

public interface ReceiveGiftAnimationFragmentSubcomponent extends AndroidInjector<ReceiveGiftAnimationFragment> {
}
