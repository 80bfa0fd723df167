/*
 * Wraps the accounts repository as a use case. It takes an account identifier string, hands it
 * unchanged to the repository, and returns the repository's stream of account query results.
 */
package app.accounts

import dk.lorbelio.p2p.domain.accounts.model.AccountError
import dk.lorbelio.p2p.feature.repository.accounts.AccountsRepository
import io.reactivex.Observable
import task.UseCase

/**
 * Use case for querying accounts from the account repository.
 */
class AccountQueryUseCase(private val repository: AccountsRepository) :
    UseCase<String, Observable<AccountQueryUseCase.QueryResult>>() {

    override fun execute(param: String): Observable<QueryResult> {
        return repository.observeAccountDetails(param)
    }

    /**
     * Result of querying account details
     */
    sealed class QueryResult {
        class Success(val accountId: String) : QueryResult()
        /**
         * Without an explicit error, a failed query reports the generic account error.
         */
        class Error(val error: AccountError = AccountError.GenericError) : QueryResult()
    }
}
