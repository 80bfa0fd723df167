package dk.lorbelio.p2p.feature.activity.activityList

/**
 * toString lists both ids under the label OnlinePaymentData.
 */
data class OnlinePaymentData2(val paymentId: String, val requestId: String) {
    override fun toString(): String {
        return "OnlinePaymentData(paymentId=$paymentId, requestId=$requestId)"
    }
}
