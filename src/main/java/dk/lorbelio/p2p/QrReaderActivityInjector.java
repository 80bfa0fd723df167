/*
 * Declares the AndroidInjector that injects members into a QrReaderActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.qr.QrReaderActivity;

public interface QrReaderActivityInjector extends AndroidInjector<QrReaderActivity> {}
