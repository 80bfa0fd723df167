/*
 * Holds one payment's display data in read-only properties. Callers fill it either directly or
 * through secondary constructors that adapt a backend PaymentWithDetails or a POS receipt. Each
 * secondary constructor delegates to the primary one and supplies empty strings or defaults for
 * fields its source lacks.
 */
package dk.lorbelio.p2p.feature.money.send.pos

import dk.lorbelio.p2p.feature.pos.service.LoyaltyMembership
import dk.lorbelio.p2p.feature.pos.service.PosReceipt
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import java.math.BigDecimal
import java.util.Date

/**
 * Unset optional fields default to empty strings, false, Captured and an empty list. Many
 * parameters are Strings passed by position, so reordering them would silently shift values in the
 * delegating constructors below.
 */
class PaymentDetails(val amount: BigDecimal,
                     val statusText: String,
                     val merchantName: String,
                     val storeName: String,
                     val posName: String,
                     val date: Date,
                     val orderId: String,
                     val paymentId: String,
                     val alias: String,
                     val aliasType: String,
                     val maskedCardNo: String = "",
                     val cardType: String = "",
                     val profileId: String = "",
                     val accountToAccount: Boolean = false,
                     val logoUrl: String = "",
                     val state: PaymentState = PaymentState.Captured,
                     val loyaltyMemberships: List<LoyaltyMembership> = emptyList()) {

    /**
     * Serves sources that have no alias data: it passes empty strings for alias, aliasType and
     * profileId, and keeps every other argument in primary-constructor order.
     */
    constructor(amount: BigDecimal,
                statusText: String,
                merchantName: String,
                storeName: String,
                posName: String,
                date: Date,
                orderId: String,
                paymentId: String,
                maskedCardNo: String,
                cardType: String,
                accountToAccount: Boolean,
                logoUrl: String,
                state: PaymentState,
                loyaltyMemberships: List<LoyaltyMembership>): this(
            amount, statusText, merchantName, storeName, posName, date, orderId, paymentId, "", "",
             maskedCardNo, cardType, "", accountToAccount, logoUrl, state, loyaltyMemberships)

    /**
     * Store and POS names come out empty, and logoUrl, state and memberships keep their defaults,
     * so state is Captured. accountToAccount is whatever TransactionRules.hasBothValues returns
     * for the debit account type and account.
     */
    constructor(paymentWithDetails: PaymentWithDetails): this(
            paymentWithDetails.amount,
            paymentWithDetails.status,
            paymentWithDetails.payName,
            "",
            "",
            paymentWithDetails.date,
            paymentWithDetails.orderId,
            paymentWithDetails.payId,
            paymentWithDetails.alias,
            paymentWithDetails.aliasType,
            paymentWithDetails.maskedCardNo,
            paymentWithDetails.cardType,
            paymentWithDetails.profileId,
            TransactionRules.hasBothValues(paymentWithDetails.debAccountTp, paymentWithDetails.debAccount)
    )

    /**
     * Maps brandName to merchantName and transactionId to paymentId. Missing card data yields
     * empty card fields, and null memberships become an empty list. Alias fields end up empty
     * through the 14-parameter constructor.
     */
    constructor(posReceipt: PosReceipt, statusText: String, state: PaymentState): this(
        posReceipt.paymentInfo.amount,
        statusText,
        posReceipt.posInfo.brandName,
        posReceipt.posInfo.storeName,
        posReceipt.posInfo.posName,
        posReceipt.receiptInfo.date,
        posReceipt.paymentInfo.orderId,
        posReceipt.receiptInfo.transactionId,
        posReceipt.receiptInfo.cardData?.maskedCardNumber ?: "",
        posReceipt.receiptInfo.cardData?.cardType ?: "",
        posReceipt.receiptInfo.isAccountToAccount,
        posReceipt.posInfo.logoUrl,
        state,
        posReceipt.loyaltyMemberships.orEmpty()
    )

    enum class PaymentState {
        Reserved,
        Captured,
        Cancelled,
        Expired
    }
}
