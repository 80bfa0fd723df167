/*
 * Extends Dagger's AndroidInjector for HealthCardInfoFragment, inheriting the inject method for
 * that fragment.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.info.HealthCardInfoFragment;

public interface HealthCardInfoFragmentSubcomponent extends AndroidInjector<HealthCardInfoFragment> {
}
