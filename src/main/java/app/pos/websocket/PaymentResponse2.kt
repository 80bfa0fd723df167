/*
 * Sealed hierarchy of decoded websocket payloads: each subtype holds the fields of one message
 * kind, and ResponseParser builds them from the JSON "data" object, so a `when` over
 * PaymentResponse2 must name every subtype.
 */
package app.pos.websocket

import java.math.BigDecimal

sealed class PaymentResponse2 {
    data class CheckOutV2(val reasonCode: Int) : PaymentResponse2() {
        companion object
    }

    data class PaymentErrorV2(
        val paymentId: String,
        val errorCode: Int,
        val reasonCode: Int
    ) : PaymentResponse2() {
        companion object
    }

    /**
     * The amount is a BigDecimal, but the parser fills it from a JSON double, so its scale follows
     * the shortest decimal form of that double.
     */
    data class PaymentOkV2(
        val paymentId: String,
        val orderId: String,
        val amount: BigDecimal,
        val isAccountToAccount: Boolean,
        val transactionId: String,
        val maskedCardNumber: String,
        val currencyCode: String,
        val cardType: String
    ) : PaymentResponse2()

    data class PaymentRequestV2(
        val posId: String,
        val paymentId: String,
        val amount: BigDecimal,
        val orderId: String,
        val currencyCode: String,
        val blacklistedCardIds: List<String>
    ) : PaymentResponse2()

    data class PaymentReservedV2(val paymentId: String) : PaymentResponse2()

    /**
     * Not a PaymentResponse2 subtype; it only appears as an entry of
     * TerminalPosInfo.loyaltyMemberships.
     */
    data class LoyaltyMembership(val loyaltyCardId: String, val loyaltyToken: String)

    data class TerminalPosInfo(
        val posId: String,
        val merchantName: String,
        val storeName: String,
        val posName: String,
        val loyaltyMemberships: List<LoyaltyMembership>,
        val merchantCountry: String,
        val logoUrl: String
    ) : PaymentResponse2()

}
