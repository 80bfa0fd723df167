/*
 * Declares the AndroidInjector that injects members into an AppSwitchActivity instance.
 */
package dk.lorbelio.p2p;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.appswitch.AppSwitchActivity;

public interface AppSwitchActivityInjector extends dagger.android.AndroidInjector<AppSwitchActivity> {
}
