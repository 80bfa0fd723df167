/*
 * Defines every message kind exchanged with a point of sale over the web socket as one sealed
 * hierarchy, so a `when` over a PosMessage can be exhaustive. Most kinds are data classes carrying
 * their fields, and PaymentValid carries none. The companion constants are the type names that
 * PosMessenger compares against an incoming message's "Type" field to choose which subclass to
 * build.
 */
package pos.messages

import java.math.BigDecimal

sealed class PosMessage {

    data class PosInfo(
            val alias: String,
            val aliasType: String,
            val posName: String,
            val posId: String,
            val merchantName: String,
            val locationName: String,
            val loyaltyToken: String,
            val loyaltyMembership: LoyaltyMembership?
    ) : PosMessage()

    /**
     * Not a PosMessage itself. It only appears inside PosInfo, where it is nullable, so a PosInfo
     * can arrive with no membership.
     */
    data class LoyaltyMembership(
            val loyaltyCardId: String,
            val loyaltyToken: String
    )

    data class PaymentRequest(
            val amount: BigDecimal,
            val orderId: String,
            val receiptText: String,
            val hmac: String,
            val bulkRef: String,
            val loginNeeded: Boolean
    ) : PosMessage()

    data class ReservationRequest(
            val amount: BigDecimal,
            val reservedAmount: BigDecimal,
            val isPartialReservation: Boolean,
            val bulkRef: String,
            val orderId: String
    ) : PosMessage()

    /**
     * A singleton because it has no payload, so every PaymentValid is the same instance and
     * compares equal to any other.
     */
    object PaymentValid : PosMessage()

    data class PaymentError(
            val orderId: String,
            val posId: String,
            val message: String,
            val returnCode: String,
            val reasonCode: Int
    ) : PosMessage()

    data class PaymentOk(
            val orderId: String,
            val amount: BigDecimal,
            val posId: String,
            val paymentId: String
    ) : PosMessage()

    /**
     * Unlike PaymentError, it carries no order or POS id, only the message and the two codes.
     */
    data class ReservationError(
            val message: String,
            val returnCode: String,
            val reasonCode: Int
    ) : PosMessage()

    data class ReservationOk(
            val orderId: String,
            val amount: BigDecimal,
            val reservationId: String
    ) : PosMessage()

    data class CheckOut(
            val reasonCode: Int
    ) : PosMessage() {
        companion object
    }

    /**
     * Matched by exact, case-sensitive string equality, so each value must match the incoming
     * "Type" text character for character.
     */
    companion object {
        const val WEBSOCKET_PAYMENT_REQUEST = "PaymentRequest"
        const val WEBSOCKET_PAYMENT_ERROR = "PaymentError"
        const val WEBSOCKET_PAYMENT_VALID = "PaymentValid"
        const val WEBSOCKET_PAYMENT_OK = "PaymentOk"
        const val WEBSOCKET_RESERVATION_ERROR = "ReservationError"
        const val WEBSOCKET_RESERVATION_REQUEST = "ReservationRequest"
        const val WEBSOCKET_RESERVATION_OK = "ReservationOk"
        const val WEBSOCKET_CHECK_OUT = "CheckOut"
        const val WEBSOCKET_POS_INFO = "PosInfo"
    }
}
