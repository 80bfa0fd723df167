/*
 * Models the messages received over the version 3 WebSocket as one sealed hierarchy. PosMessage
 * carries a payment flow's payload in nullable or empty-defaulted fields, so each message type
 * fills only its own subset, and its messageId is always blank. AccessTokenExpired and FlowClosed
 * carry a messageId and always have sequence number 0.
 */
package com.galbeto.pos.websocket.v3

sealed class WebSocketMessage(
    open val sequenceNumber: Int,
    open val messageId: String
) {

    /**
     * Which fields are set depends on the parsed message type, for example EndFlow sets only
     * sequenceNumber and endFlow.
     */
    data class PosMessage(
        override val sequenceNumber: Int,
        val posInfo: PosInfo? = null,
        val loyaltyMemberships: List<LoyaltyMembership> = emptyList(),
        val paymentInfo: PaymentInfo? = null,
        val paymentSourcesBlacklist: List<String> = emptyList(),
        val requestId: String = "",
        val paymentError: PaymentError? = null,
        val receiptInfo: ReceiptInfo? = null,
        val endFlow: EndFlow? = null
    ) : WebSocketMessage(sequenceNumber, "")

    /**
     * Constant names are matched exactly by valueOf against the "paymentError" string, so renaming
     * one changes which wire values parse; unmatched strings become UnknownError.
     */
    enum class PaymentError {
        UnknownError,
        RequestTimedOut,
        CardExpired,
        CardBlockedOrInsufficientFunds,
        CreditCardNotAllowed,
        DebitCardNotAllowed,
        UnknownPaymentSourceError,
        UserBirthDateNotFound,
        HraTokenCouldNotBeClaimed,
        UserDailyLimitExceeded,
        UserYearlyLimitExceeded,
    }

    data class LoyaltyMembership(
        val loyaltyProgramId: String,
        val loyaltyToken: String
    )

    data class AccessTokenExpired(override val messageId: String) :
        WebSocketMessage(0, messageId)

    data class FlowClosed(
        override val messageId: String,
        val reasonCode: FlowClosedReason,
        val reasonMessage: String
    ) : WebSocketMessage(0, messageId) {

        /**
         * Names are matched case-sensitively against "reasonCode"; a missing or unmatched code
         * becomes Unknown.
         */
        enum class FlowClosedReason {
            Unknown,
            TooManyMessages,
            TooMuchData,
            SchemaViolation
        }
    }
}
