/*
 * Dagger Android injector typed to GiftCardDetailsFragment, filling that fragment's injectable
 * members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsFragment;

public interface GiftCardDetailsFragmentSubcomponentFactory extends AndroidInjector<GiftCardDetailsFragment> {
}
