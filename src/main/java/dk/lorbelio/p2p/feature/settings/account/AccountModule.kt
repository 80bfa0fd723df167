/*
 * Supplies an AccountsRepository and an AccountService, preferring instances given to the
 * constructor over default implementations. Callers build the service first and pass it into
 * provideAccountsRepository.
 */
package dk.lorbelio.p2p.feature.settings.account

import dk.lorbelio.p2p.feature.repository.accounts.AccountsRepository
import dk.lorbelio.p2p.feature.repository.accounts.AccountsRepositoryImpl
import dk.lorbelio.p2p.feature.service.settingsaccount.AccountService
import dk.lorbelio.p2p.feature.service.settingsaccount.AccountsServiceImpl
import kotlinx.coroutines.CoroutineDispatcher

class AccountModule(
    private val accountsService: AccountService? = null,
    private val accountsRepository: AccountsRepository? = null
) {
    fun provideAccountsRepository(
        accountsService: AccountService
    ): AccountsRepository {
        // An injected repository wins, so the accountsService argument is then ignored.
        return if (accountsRepository != null) accountsRepository else
            AccountsRepositoryImpl(
                accountsService
            )
    }

    fun provideAccountsService(ioDispatcher: CoroutineDispatcher): AccountService {
        // Likewise, ioDispatcher is used only when no service was injected.
        return if (accountsService != null) accountsService else
            AccountsServiceImpl(
                ioDispatcher
            )
    }
}
