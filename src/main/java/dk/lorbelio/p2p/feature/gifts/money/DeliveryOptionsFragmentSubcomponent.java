/*
 * Narrows dagger.android's AndroidInjector to DeliveryOptionsFragment, so its inject method
 * accepts only that fragment.
 */
package dk.lorbelio.p2p.feature.gifts.money;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.gifts.deliveryoptions.DeliveryOptionsFragment;

public interface DeliveryOptionsFragmentSubcomponent extends AndroidInjector<DeliveryOptionsFragment> {
}
