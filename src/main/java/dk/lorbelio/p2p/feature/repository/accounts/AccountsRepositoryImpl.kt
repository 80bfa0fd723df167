/*
 * Turns AccountService responses into account use-case results and failures into AccountError
 * values. fetchAccounts suspends and returns a load state. The two Observable methods map
 * responses to Success or Error and replace stream errors with an Error value. All failure mapping
 * goes through mapAddAccountError.
 */
package dk.lorbelio.p2p.feature.repository.accounts

import app.accounts.AccountLoadState
import app.accounts.AccountQueryUseCase
import app.accounts.GetAccountUseCase
import dk.lorbelio.p2p.domain.accounts.model.AccountError
import dk.lorbelio.p2p.feature.service.settingsaccount.AccountService
import dk.lorbelio.p2p.feature.util.extensions.isHighRiskAction
import dk.lorbelio.p2p.service.backend.azure.AzureBackendException
import io.reactivex.Observable

class AccountsRepositoryImpl(
    private val accountsService: AccountService
) : AccountsRepository {

    /**
     * mapAddAccountError searches these in order, and the first entry whose errorCode equals the
     * backend errorCode wins.
     */
    private val accountErrors = listOf(
            AccountError.TimeOutError,
            AccountError.ForceTakeoverError,
            AccountError.AccountNotFoundError,
            AccountError.AccountNumberInvalid,
            AccountError.Error200,
            AccountError.Error203,
            AccountError.Error205
    )

    override suspend fun fetchAccounts(): AccountLoadState {
        val result = accountsService.getAccount()
        return if (result.isSuccess) {
            AccountLoadState.Loaded(result.data)
        } else {
            AccountLoadState.Failed(mapAddAccountError(result.error))
        }
    }

    override fun observeAccountDetails(
        accountNumber: String
    ): Observable<AccountQueryUseCase.QueryResult> {
        return accountsService.linkAccount(accountNumber)
            .map {
                if (it.isSuccess) {
                    AccountQueryUseCase.QueryResult.Success(it.data.accountId)
                } else {
                    AccountQueryUseCase.QueryResult.Error()
                }
            }
            .onErrorReturn { AccountQueryUseCase.QueryResult.Error(mapAddAccountError(it, true)) }
    }

    override fun fetchAccount(accountNumber: String): Observable<GetAccountUseCase.AccountResult> {
        return accountsService.addAccount(accountNumber)
            .map {
                if (it.isSuccess) {
                    GetAccountUseCase.AccountResult.Success(it.data.accountId)
                } else {
                    // A non-success response gives an Error with no mapped AccountError.
                    GetAccountUseCase.AccountResult.Error()
                }
            }
            .onErrorReturn { GetAccountUseCase.AccountResult.Error(mapAddAccountError(it)) }
    }

    private fun mapAddAccountError(throwable: Throwable, isFromTimeout: Boolean = false): AccountError {
        return if (throwable is AzureBackendException) {
            // High-risk actions skip code matching and always map to a reauthorization request.
            if (!throwable.isHighRiskAction()) {
                accountErrors.find {
                    throwable.errorCode?.toInt() == it.errorCode
                } ?: AccountError.AccountNotFoundError.takeIf {
                    throwable.statusCode == it.errorCode
                } ?: AccountError.GenericError
            } else {
                AccountError.ReauthorizationRequired(isFromTimeout)
            }
        } else {
            // Any exception other than AzureBackendException maps to GenericError.
            AccountError.GenericError
        }
    }
}
