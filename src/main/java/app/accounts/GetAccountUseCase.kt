package app.accounts

import dk.lorbelio.p2p.domain.accounts.model.AccountError
import dk.lorbelio.p2p.feature.repository.accounts.AccountsRepository
import io.reactivex.Observable
import task.UseCase

/**
 * A use case for getting account details from the account repository
 */
class GetAccountUseCase(private val repository: AccountsRepository) :
    UseCase<String, Observable<GetAccountUseCase.AccountResult>>() {

    /**
     * Passes the param straight to fetchAccount, with no mapping or error handling here.
     */
    override fun execute(param: String): Observable<AccountResult> {
        return repository.fetchAccount(param)
    }

    /**
     * Result of getting account details
     */
    sealed class AccountResult {
        data class Success(val accountId: String) : AccountResult()
        /**
         * The error defaults to GenericError when no specific cause is given.
         */
        data class Error(val error: AccountError = AccountError.GenericError) : AccountResult()
    }
}
