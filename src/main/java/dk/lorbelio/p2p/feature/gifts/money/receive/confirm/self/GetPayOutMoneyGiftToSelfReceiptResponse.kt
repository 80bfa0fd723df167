/*
 * Holds the receipt data for a money gift paid out to oneself: amount, giver, pay-out time and a
 * transaction id.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self

import androidx.annotation.Keep

import dk.lorbelio.p2p.feature.gifts.model.GiverDetails

import java.math.BigDecimal
import java.util.Date

/**
 * Keep stops code shrinking from removing or renaming this class and its fields.
 */
@Keep
data class GetPayOutMoneyGiftToSelfReceiptResponse(val amount: BigDecimal,
                                                   val giver: GiverDetails,
                                                   val payOutDateTime: Date,
                                                   val eTransactionId: String)
