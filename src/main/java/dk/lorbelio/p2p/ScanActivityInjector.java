/*
 * Declares the AndroidInjector that injects members into a ScanActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.scan.ScanActivity;

public interface ScanActivityInjector extends AndroidInjector<ScanActivity> {}
