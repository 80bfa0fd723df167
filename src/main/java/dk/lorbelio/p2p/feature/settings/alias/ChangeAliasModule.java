/*
 * Dagger AndroidInjector type for ChangeAliasFragment, whose inherited inject method fills the
 * fragment's injected members.
 */
package dk.lorbelio.p2p.feature.settings.alias;

import dagger.android.AndroidInjector;
import dk.lorbelio.p2p.feature.settings.alias.alias.ChangeAliasFragment;

public interface ChangeAliasModule extends AndroidInjector<ChangeAliasFragment> {
}
