/*
 * An AndroidInjector for GiftCardDetailsFragment, whose inject method supplies that fragment's
 * injected dependencies.
 */
package dk.lorbelio.p2p.feature.gifts.receive;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsFragment;

public interface GiftCardDetailsFragmentSubcomponent extends AndroidInjector<GiftCardDetailsFragment> { }
