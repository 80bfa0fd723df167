/*
 * Extends Dagger's AndroidInjector for HealthCardPictureFragment, inheriting the inject method
 * that fills its fields.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.picture.HealthCardPictureFragment;

public interface HealthCardPictureFragmentSubcomponent extends AndroidInjector<HealthCardPictureFragment> {
}
