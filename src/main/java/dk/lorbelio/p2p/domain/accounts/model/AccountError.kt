package dk.lorbelio.p2p.domain.accounts.model

/**
 * Closed set of account failures. Every object except ReauthorizationRequired and GenericError
 * carries a numeric code from the companion (for example, AccountNotFoundError has 404); those two
 * leave errorCode null.
 */
sealed class AccountError(val errorCode: Int? = null) {
    object AccountNumberInvalid : AccountError(ERROR_CODE_ACCOUNT_NUMBER_INVALID)
    object TimeOutError : AccountError(ERROR_CODE_TIME_OUT)
    object ForceTakeoverError : AccountError(ERROR_CODE_FORCE_TAKEOVER_ACCOUNT)
    object AccountNotFoundError : AccountError(ACCOUNT_NOT_FOUND)
    object Error200 : AccountError(ERROR_CODE_200)
    object Error203 : AccountError(ERROR_CODE_203)
    object Error205 : AccountError(ERROR_CODE_205)
    /**
     * This is a data class rather than an object because it carries whether the reauthorization is
     * a force takeover, so two instances are equal only when that flag matches.
     */
    data class ReauthorizationRequired(val isForceTakeover: Boolean) : AccountError()
    object GenericError : AccountError()
    companion object {
        private const val ERROR_CODE_ACCOUNT_NUMBER_INVALID = 400
        private const val ERROR_CODE_TIME_OUT = 201
        private const val ERROR_CODE_FORCE_TAKEOVER_ACCOUNT = 202
        private const val ACCOUNT_NOT_FOUND = 404
        private const val ERROR_CODE_200 = 200
        private const val ERROR_CODE_203 = 203
        private const val ERROR_CODE_205 = 205
    }
}
