/*
 * Dagger AndroidInjector whose inject method fills HelpFromMenuFragment's dependencies.
 */
package dk.lorbelio.p2p.ui;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.help.menu.HelpFromMenuFragment;

public interface HelpFromMenuInjector extends AndroidInjector<HelpFromMenuFragment> {
}
