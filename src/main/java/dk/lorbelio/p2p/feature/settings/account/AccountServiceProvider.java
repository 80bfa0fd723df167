package dk.lorbelio.p2p.feature.settings.account;

import app.di.Provider;
import dk.lorbelio.p2p.feature.service.settingsaccount.AccountService;
import kotlinx.coroutines.g0_2;
import checks.ResultUnwrapper;

public final class AccountServiceProvider implements Provider {

    /**
     * Passes the coroutines argument unchanged to the module's provideAccountService.
     */
    public static AccountService provideAccountService(AccountModule accountModule, g0_2 coroutines) {
        return ResultUnwrapper.unwrap(accountModule.provideAccountService(coroutines));
    }
}
