/*
 * Dagger AndroidInjector whose inject method fills SettingsEmailFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.settings.email.ui.SettingsEmailFragment;

public interface SettingsEmailInjector extends AndroidInjector<SettingsEmailFragment> {
}
