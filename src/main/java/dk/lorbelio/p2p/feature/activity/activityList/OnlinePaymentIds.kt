/*
 * Pairs a payment id with a request id, and toString prints both fields.
 */
package dk.lorbelio.p2p.feature.activity.activityList

data class OnlinePaymentIds(val paymentId: String, val requestId: String) {
    override fun toString(): String {
        return "OnlinePaymentData(paymentId=$paymentId, requestId=$requestId)"
    }
}
