package dk.lorbelio.p2p.feature.request.service.model

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.AccountData
import dk.lorbelio.p2p.feature.money.send.p2p.confirm.model.CardData
import java.math.BigDecimal
import java.util.Date

/**
 * The payer's receipt of a request (requests/{id}/payer-receipt), with the payment source it was
 * paid from once it is paid.
 */
data class PayerReceiptResponse(
    val transactionId: String?,
    val title: String,
    val amount: BigDecimal,
    val requesterUserName: String,
    val requesterAlias: String,
    val requesterProfilePictureId: String,
    val message: String?,
    val imageId: String?,
    val timestamp: Date,
    val status: RequestReceiptStatus,
    val cardData: CardData?,
    val accountData: AccountData?
)
