/*
 * Binds a FullIdService by asking FullIdServiceResolver for one on the given CoroutineDispatcher,
 * then unwraps the result through ResultUnwrapper.requireNonNull before returning it.
 */
package dk.lorbelio.p2p.feature.identification.fullid.service;

import inject.BindingFactory;

import kotlinx.coroutines.CoroutineDispatcher;

import checks.ResultUnwrapper;

public final class FullIdServiceModule implements BindingFactory {

    public static FullIdService provideFullIdService(
            FullIdServiceResolver fullIdServiceResolver,
            CoroutineDispatcher concurrencyScope) {

        return ResultUnwrapper.requireNonNull(fullIdServiceResolver.resolveService(concurrencyScope));
    }
}
