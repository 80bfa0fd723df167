/*
 * Dagger AndroidInjector whose inject method fills AppSwitchConfirmFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.appswitch.AppSwitchConfirmFragment;

public interface AppSwitchInjector extends AndroidInjector<AppSwitchConfirmFragment> {
}
