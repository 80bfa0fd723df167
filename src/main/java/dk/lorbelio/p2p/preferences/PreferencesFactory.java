/*
 * Supplies a PersistedAlias by asking PreferencesProvider for the alias store of the given
 * application and passing that result through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.preferences;

import checks.ResultUnwrapper;
import di.Factory;
import dk.lorbelio.p2p.base.BaseApplication;

public final class PreferencesFactory implements Factory {
    public static PersistedAlias provide(PreferencesProvider preferencesProvider, BaseApplication baseApplication) {
        return ResultUnwrapper.unwrap(preferencesProvider.getAliasStore(baseApplication));
    }
}
