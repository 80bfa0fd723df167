/*
 * Declares the AndroidInjector that injects members into a ConnectActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.connect.ConnectActivity;

public interface ConnectActivityInjector extends dagger.android.AndroidInjector<ConnectActivity> {}
