/*
 * Dagger Android injector typed to DeliveryOptionsFragment, so it fills that fragment's injectable
 * members.
 */
package dk.lorbelio.p2p.feature.gifts.ui;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsFragment;

public interface DeliveryOptionsFragmentSubcomponentFactory extends AndroidInjector<DeliveryOptionsFragment> {
}
