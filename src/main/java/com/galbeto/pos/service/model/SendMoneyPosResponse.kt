/*
 * Models a send-money result: a payment id and amount, optional card and profile details, and one
 * error case from a closed set.
 */
package com.galbeto.pos.service.model

import java.math.BigDecimal

data class SendMoneyPosResponse(
    val paymentId: String,
    val amount: BigDecimal,
    val maskedCardNumber: String = "",
    val cardType: String = "",
    val profileId: String = "",
    val isAccountToAccount: Boolean = false,
    val error: Error = Error.None
) {
    /**
     * Sealed, so a when over Error can be exhaustive; only InsufficientFunds and
     * NoStoreAccountRegistered carry a message.
     */
    sealed class Error {
        object None : Error()
        object DailyLimitExceeded : Error()
        object YearlyLimitExceeded : Error()
        object AmountLimitExceeded : Error()
        object InvalidCard : Error()
        data class InsufficientFunds(val message: String) : Error()
        data class NoStoreAccountRegistered(val message: String) : Error()
        object Unknown : Error()
        object ReauthorizationRequired : Error()
    }
}
