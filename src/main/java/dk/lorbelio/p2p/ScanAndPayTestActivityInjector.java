/*
 * Declares the AndroidInjector that injects members into a ScanAndPayTestActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.scan.ScanAndPayTestActivity;

public interface ScanAndPayTestActivityInjector extends AndroidInjector<ScanAndPayTestActivity> {}
