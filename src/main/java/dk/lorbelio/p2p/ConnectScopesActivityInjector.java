/*
 * Declares the AndroidInjector that injects members into a ConnectScopesActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.connect.ConnectScopesActivity;

public interface ConnectScopesActivityInjector extends dagger.android.AndroidInjector<ConnectScopesActivity> {}
