/*
 * Immutable value of six fields; amount is a BigDecimal, keeping exact decimals, and every other
 * field is a String.
 */
package dk.lorbelio.p2p.feature.box.model

import java.math.BigDecimal

data class ConfirmPayOutBankAccountData(
    val amount: BigDecimal,
    val eCurrency: String,
    val receiverAccountNumber: String,
    val receiverRegNumber: String,
    val senderOccasionId: String,
    val senderOccasionName: String
)
