package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.receive.ReceiveGiftAnimationFragment;

/**
 * Dagger Android injector that fills the injected members of ReceiveGiftAnimationFragment.
 */
public interface ReceiveGiftAnimationInjector extends AndroidInjector<ReceiveGiftAnimationFragment> {
}
