/*
 * Supplies the ServerType by calling SubscriptionsModule.provideServerType statically with the
 * BaseApplication. The result is passed through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.subscriptions;

import dk.lorbelio.p2p.base.BaseApplication;
import dk.lorbelio.p2p.service.backend.ServerType;
import checks.ResultUnwrapper;

public final class BackendServiceProvider {

    public static ServerType provideServerType(BaseApplication baseApplication) {
        return ResultUnwrapper.unwrap(SubscriptionsModule.provideServerType(baseApplication));
    }
}
