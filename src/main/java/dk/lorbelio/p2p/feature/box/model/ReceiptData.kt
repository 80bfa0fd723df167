/*
 * Holds one payment receipt as Gson reads it from JSON: the amount and currency, message and
 * image, the receiving box, the box owner and the account or card that paid. Where the JSON keys
 * use occasion, Account2Account, paymentCreatedDate or transactionId naming, @SerializedName maps
 * them onto the property names here. Only receiverBoxImageUrl is declared nullable.
 */
package dk.lorbelio.p2p.feature.box.model

import dk.lorbelio.p2p.helper.model.Transaction
import com.google.gson.annotations.SerializedName
import java.math.BigDecimal
import java.util.Date

/**
 * The five override properties fulfil Transaction, so a receipt can be passed wherever a
 * Transaction is expected.
 */
data class ReceiptData(
        val paymentState: String,
        val amount: BigDecimal ,
        val currencyCode: String,
        val message: String,
        val imageId: String,
        val shouldShowAmount: Boolean,
        @SerializedName("isAccount2Account")
        val isAccountToAccount: Boolean,
        val paymentStarted: String,
        @SerializedName("paymentCreatedDate")
        val date: Date,
        @SerializedName("receiverOccasionName")
        val receiverBoxName: String,
        @SerializedName("receiverOccasionAlias")
        val receiverBoxAlias: String,
        @SerializedName("receiverOccasionImageUrl")
        val receiverBoxImageUrl: String?,
        val ownerMobilePayUserId: String,
        val ownerProfileId: String,
        val ownerMobilePayUserName: String,
        val ownerMobilePayUserAlias: String,
        override val debAccountTp: String,
        override val debAccount: String,
        @SerializedName("maskedCardNumber")
        override val maskedCardNo: String,
        override val cardType: String,
        @SerializedName("transactionId")
        override val id: String
) : Transaction
