/*
 * Models a receipt lookup as ReceiptSuccess, with amount, date, giver identity and an id, or
 * ReceiptError wrapping a ServiceError, which UnknownErrorResult.toReceiptResult also produces.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self

import dk.lorbelio.p2p.service.model.ServiceError

import java.math.BigDecimal
import java.util.Date

sealed class ReceiptResult {

    data class ReceiptSuccess(val amount: BigDecimal,
                       val date: Date,
                       val giverName: String,
                       val giverAlias: String,
                       val giverProfileId: String,
                       val id: String): ReceiptResult()

    data class ReceiptError(val serviceError: ServiceError): ReceiptResult()
}
