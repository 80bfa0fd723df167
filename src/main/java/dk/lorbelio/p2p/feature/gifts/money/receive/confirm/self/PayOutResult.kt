/*
 * Models a pay-out outcome as either Success, with giver and recipient details and the amount, or
 * Error holding the failure's Throwable; being sealed, a when over it needs no else branch.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self

import java.math.BigDecimal

sealed class PayOutResult {

    data class Success(val giverName: String,
                       val amount: BigDecimal,
                       val recipientName: String,
                       val recipientAlias: String,
                       val recipientProfileId: String): PayOutResult()

    /**
     * Unlike ReceiptResult.ReceiptError, this carries a Throwable rather than a ServiceError.
     */
    data class Error(val throwable: Throwable): PayOutResult()
}
