/*
 * Supplies an ActivityListPersistentState by asking PreferencesProvider for the search store of
 * the given application and returning what ResultUnwrapper.unwrap makes of that result.
 */
package dk.lorbelio.p2p.preferences;

import checks.ResultUnwrapper;
import di.Factory;
import dk.lorbelio.p2p.base.BaseApplication;

public final class SecondaryPreferencesFactory implements Factory {
    public static ActivityListPersistentState provide(PreferencesProvider preferencesProvider, BaseApplication baseApplication) {
        return ResultUnwrapper.unwrap(preferencesProvider.getSearchStore(baseApplication));
    }
}
