/*
 * Extends Dagger's AndroidInjector for HealthCardSuccessFragment, inheriting the inject method
 * that fills its fields.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.success.HealthCardSuccessFragment;

public interface HealthCardSuccessFragmentSubcomponent extends AndroidInjector<HealthCardSuccessFragment> {
}
