package dk.lorbelio.p2p.push.service;

import checks.ResultUnwrapper;
import di.Factory;
import kotlinx.coroutines.g0_2;

public final class PushStatusFactory implements Factory {
    /**
     * Obtains the status source from the registration service factory, passing coroutineScope
     * through, and unwraps it with ResultUnwrapper.
     */
    public static PushStatusSource provide(PushRegistrationServiceFactory pushRegistrationServiceFactory,
                                           g0_2 coroutineScope) {
        return ResultUnwrapper.unwrap(pushRegistrationServiceFactory.provideService(coroutineScope));
    }
}
