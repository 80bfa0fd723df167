/*
 * Lets Dagger's AndroidInjector perform member injection on GiftCardDetailsFragment instances.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.card.GiftCardDetailsFragment;

public interface GiftCardDetailsInjector extends AndroidInjector<GiftCardDetailsFragment> {
}
