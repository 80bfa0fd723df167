/*
 * Dagger Android injector typed to ReceiveGiftAnimationFragment, so it fills that fragment's
 * injectable members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationFragment;

public interface ReceiveGiftAnimationFragmentSubcomponentFactory extends AndroidInjector<ReceiveGiftAnimationFragment> {
}
