/*
 * An AndroidInjector for ReceiveGiftAnimationFragment that declares no members of its own.
 */
package dk.lorbelio.p2p.feature.gifts.receive;

import dagger.android.AndroidInjector;

public interface ReceiveGiftAnimationFragmentSubcomponent extends AndroidInjector<ReceiveGiftAnimationFragment> { }
