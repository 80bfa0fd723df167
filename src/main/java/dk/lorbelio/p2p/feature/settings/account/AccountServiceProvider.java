/*
 * Obtains an AccountService from a caller-supplied AccountModule instance, built from a
 * CoroutineDispatcher, and returns it through ResultUnwrapper.unwrap.
 */
package dk.lorbelio.p2p.feature.settings.account;

import dk.lorbelio.p2p.feature.service.settingsaccount.AccountService;
import kotlinx.coroutines.CoroutineDispatcher;
import checks.ResultUnwrapper;

public final class AccountServiceProvider {

    /**
     * Passes the coroutines argument unchanged to the module's provideAccountsService.
     */
    public static AccountService provideAccountService(AccountModule accountModule, CoroutineDispatcher coroutines) {
        // Whichever module instance the caller passes decides how the service is built.
        return ResultUnwrapper.unwrap(accountModule.provideAccountsService(coroutines));
    }
}
