/*
 * Static bridge that asks the factory to select a UserRetailService for the given dispatcher and
 * unwraps the result through ResultUnwrapper.
 */
package dk.lorbelio.p2p.service.userretail;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class UserRetailAdapter {

    public static UserRetailService adapt(UserRetailServiceFactory factory, CoroutineDispatcher coroutineScope) {
        return ResultUnwrapper.unwrap(factory.selectService(coroutineScope));
    }
}
