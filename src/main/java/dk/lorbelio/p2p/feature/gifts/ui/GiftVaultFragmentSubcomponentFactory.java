/*
 * Dagger Android injector typed to GiftVaultFragment, filling its injectable members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.vault.GiftVaultFragment;

public interface GiftVaultFragmentSubcomponentFactory extends AndroidInjector<GiftVaultFragment> {
}
