/*
 * Dagger AndroidInjector whose inherited inject method fills SettingsPasscodeFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.ui.settings.passcode.SettingsPasscodeFragment;

public interface SettingsPasscodeInjector extends AndroidInjector<SettingsPasscodeFragment> {
}
