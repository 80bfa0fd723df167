/*
 * Supplies a PushStatusSource by asking PushRegistrationServiceFactory for a service on the given
 * coroutine dispatcher, then returns ResultUnwrapper.unwrap of that result.
 */
package dk.lorbelio.p2p.push.service;

import checks.ResultUnwrapper;
import di.Factory;
import kotlinx.coroutines.CoroutineDispatcher;

public final class PushStatusFactory implements Factory {
    public static PushStatusSource provide(PushRegistrationServiceFactory pushRegistrationServiceFactory,
                                           CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.unwrap(pushRegistrationServiceFactory.provideService(coroutineScope));
    }
}
