/*
 * Dagger AndroidInjector whose inject method fills AppSwitchActivity's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.appswitch.AppSwitchActivity;

public interface AppSwitchActivityInjector extends AndroidInjector<AppSwitchActivity>{
}
