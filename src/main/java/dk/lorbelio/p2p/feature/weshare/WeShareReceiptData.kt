/*
 * Immutable record of one WeShare receipt: status, amount, payName, message, date and failed or
 * rounded flags, plus the account, card and id fields that Transaction requires.
 */
package dk.lorbelio.p2p.feature.weshare

import dk.lorbelio.p2p.helper.model.Transaction
import java.math.BigDecimal
import java.util.Date

data class WeShareReceiptData(
    val status: String,
    val amount: BigDecimal,
    val payName: String,
    val message: String,
    val date: Date,
    val isFailed: Boolean,
    val isRounded: Boolean,
    override val debAccountTp: String?,
    override val debAccount: String?,
    override val maskedCardNo: String,
    override val cardType: String,
    override val id: String
) : Transaction
