package app.accounts

import dk.lorbelio.p2p.domain.accounts.model.AccountError
import dk.lorbelio.p2p.domain.accounts.model.GetAccountResponse

/**
 * Result returned after an account detail fetch request (could be success or failure)
 */
sealed class AccountLoadState {
    class Loaded(val response: GetAccountResponse) : AccountLoadState()
    /**
     * The error defaults to GenericError when the failure cause is unknown.
     */
    class Failed(val error: AccountError = AccountError.GenericError) : AccountLoadState()
}
