package dk.lorbelio.p2p.feature.gifts.money.receive.payout.self

import dk.lorbelio.p2p.helper.model.Transaction
import java.math.BigDecimal
import java.util.Date

/**
 * The data class used in the [GiftPayOutSelfReceiptPresenter]
 */
data class MoneyGiftPayOutSelfReceiptControlData (
    val amount: BigDecimal,
    val date: Date,
    val giverName: String,
    val giverAlias: String,
    val giverProfileId: String,
    override val debAccountTp: String?,
    override val debAccount: String?,
    override val maskedCardNo: String,
    override val cardType: String,
    override val id: String
) : Transaction
