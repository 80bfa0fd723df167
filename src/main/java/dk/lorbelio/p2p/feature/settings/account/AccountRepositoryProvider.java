/*
 * Obtains an AccountsRepository by handing an AccountService to the given AccountModule instance's
 * provideAccountsRepository. The result is returned through ResultUnwrapper.unwrap, and the module
 * is a caller-supplied instance rather than a static call.
 */
package dk.lorbelio.p2p.feature.settings.account;

import dk.lorbelio.p2p.feature.repository.accounts.AccountsRepository;
import dk.lorbelio.p2p.feature.service.settingsaccount.AccountService;
import checks.ResultUnwrapper;

public final class AccountRepositoryProvider {

    public static AccountsRepository provideAccountsRepository(AccountModule accountModule, AccountService accountService) {
        return ResultUnwrapper.unwrap(accountModule.provideAccountsRepository(accountService));
    }
}
