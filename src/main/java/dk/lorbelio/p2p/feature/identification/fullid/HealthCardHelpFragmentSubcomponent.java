/*
 * Extends Dagger's AndroidInjector for HealthCardHelpFragment, inheriting the inject method for
 * that fragment.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.help.HealthCardHelpFragment;

public interface HealthCardHelpFragmentSubcomponent extends AndroidInjector<HealthCardHelpFragment> {
}
