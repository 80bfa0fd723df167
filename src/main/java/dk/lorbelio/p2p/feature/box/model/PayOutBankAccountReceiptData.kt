/*
 * Holds the receipt of a bank account payout and also serves as a Transaction through the five
 * overridden properties.
 */
package dk.lorbelio.p2p.feature.box.model

import dk.lorbelio.p2p.helper.model.Transaction
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

data class PayOutBankAccountReceiptData(
        val receiverAccountNumber: String,
        val receiverRegNumber: String,
        val paymentState: String,
        val amount: BigDecimal,
        val currencyCode: String,
        val message: String,
        val imageId: String,
        val senderOccasionName: String,
        val senderOccasionAlias: String,
        val paymentCreatedDate: Date,
        @field:SerializedName("eTransactionId") override val id: String,
        override val debAccountTp: String,
        override val debAccount: String,
        override val maskedCardNo: String,
        override val cardType: String
): Transaction
