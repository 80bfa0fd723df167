/*
 * Dagger AndroidInjector for QrReaderFragment, inheriting its inject(instance) method.
 */
package dk.lorbelio.p2p.feature.qr;

import dagger.android.AndroidInjector;

public interface QrReaderFragmentSubcomponent extends AndroidInjector<QrReaderFragment> {
}
