/*
 * Extends Dagger's AndroidInjector for HealthCardScanningUnavailableFragment, inheriting the
 * inject method that fills that fragment's fields.
 */
package dk.lorbelio.p2p.feature.identification.fullid;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.identification.fullid.healthcard.scanningunavailable.HealthCardScanningUnavailableFragment;

public interface HealthCardScanningUnavailableFragmentSubcomponent extends AndroidInjector<HealthCardScanningUnavailableFragment> {
}
