package dk.lorbelio.p2p.feature.box.model

import com.google.gson.annotations.SerializedName
import dk.lorbelio.p2p.helper.model.Transaction
import java.math.BigDecimal
import java.util.Date

/**
 * Receipt for a pay-out from a box to a MyShop number; a Transaction for the receipt controls.
 */
data class PayOutMyShopReceiptData(
        val paymentState: String,
        val amount: BigDecimal,
        val currencyCode: String,
        val senderOccasionName: String,
        val senderOccasionAlias: String,
        val receiverMyShopName: String,
        val receiverMyShopAlias: String,
        val paymentCreatedDate: Date,
        @field:SerializedName("eTransactionId") override val id: String,
        override val debAccountTp: String,
        override val debAccount: String,
        override val maskedCardNo: String,
        override val cardType: String
) : Transaction
