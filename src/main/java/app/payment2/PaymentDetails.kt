/*
 * Copies a PaymentWithDetails into read-only properties once, at construction, and adds a resolved
 * Alias and a blocked-subtype flag; no value is recomputed later.
 */
package app.payment2

import alias.AliasTypeResolver
import app.features.FeatureFlags
import dk.lorbelio.p2p.feature.contacts.Alias
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import java.math.BigDecimal
import java.util.Date

class PaymentDetails(paymentWithDetails: PaymentWithDetails, features: FeatureFlags) {
    val amount: BigDecimal = paymentWithDetails.amount
    val status: String = paymentWithDetails.status
    val payName: String = paymentWithDetails.payName
    /**
     * Pairs the raw alias with the type AliasTypeResolver derives from it under the given feature
     * flags, apart from the copied aliasType string.
     */
    val alias = Alias(
        paymentWithDetails.alias,
        AliasTypeResolver.resolve(paymentWithDetails.alias, features)
    )
    val message: String = paymentWithDetails.message
    val date: Date = paymentWithDetails.date
    val payId: String = paymentWithDetails.payId
    val maskedCardNo: String = paymentWithDetails.maskedCardNo
    val cardType: String = paymentWithDetails.cardType
    val debAccountTp: String? = paymentWithDetails.debAccountTp
    val debAccount: String? = paymentWithDetails.debAccount
    private val profileId: String = paymentWithDetails.profileId
    val aliasType: String = paymentWithDetails.aliasType
    /**
     * Holds the TransactionRules.isBlockedSubType result for the payment's type and subtype pair.
     */
    val sameType = TransactionRules.isBlockedSubType(paymentWithDetails.type, paymentWithDetails.subType)
    val ready = true
}
