package dk.lorbelio.p2p.feature.actionrequest.service;

import kotlinx.coroutines.g0_2;

public final class ActionRequestServiceModule implements b8.a_2 {
    /**
     * Builds the service from the provider, bound to the applicationScope given. The result passes
     * through q4.d_2.e before it is returned.
     */
    public static ActionRequestService provideService(ActionRequestServiceProvider provider, g0_2 applicationScope) {
        return q4.d_2.e(provider.getService(applicationScope));
    }
}
