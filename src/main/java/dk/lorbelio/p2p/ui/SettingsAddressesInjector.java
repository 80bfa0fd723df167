/*
 * Dagger AndroidInjector whose inherited inject method fills SettingsAddressesFragment's
 * dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.settings.deliveryaddress.SettingsAddressesFragment;

public interface SettingsAddressesInjector extends AndroidInjector<SettingsAddressesFragment> {
}
