/*
 * Dagger Android injector contract for injecting the members of QrReaderFragment.
 */
package dk.lorbelio.p2p.feature.scan;

import dagger.android.AndroidInjector;

import dk.lorbelio.p2p.feature.qr.QrReaderFragment;

public interface QrReaderFragmentSubcomponent extends AndroidInjector<QrReaderFragment> {
}
