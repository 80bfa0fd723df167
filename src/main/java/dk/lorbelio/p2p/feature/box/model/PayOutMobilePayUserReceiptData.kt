package dk.lorbelio.p2p.feature.box.model

import com.google.gson.annotations.SerializedName
import dk.lorbelio.p2p.helper.model.Transaction
import java.math.BigDecimal
import java.util.Date

/**
 * Receipt for a pay-out from a box to a MobilePay user; a Transaction for the receipt controls.
 */
data class PayOutMobilePayUserReceiptData(
        val paymentState: String,
        val amount: BigDecimal,
        val currencyCode: String,
        val message: String,
        val eTransactionImageId: String,
        val senderOccasionName: String,
        val senderOccasionAlias: String,
        val occasionOwnerMobilePayUserName: String,
        val occasionOwnerMobilePayUserAlias: String,
        val occasionOwnerMobilePayUserProfileId: String,
        val receiverMobilePayUserName: String,
        val receiverMobilePayUserAlias: String,
        val receiverMobilePayUserProfileId: String,
        val paymentCreatedDate: Date,
        @field:SerializedName("eTransactionId") override val id: String,
        override val debAccountTp: String,
        override val debAccount: String,
        override val maskedCardNo: String,
        override val cardType: String
) : Transaction
