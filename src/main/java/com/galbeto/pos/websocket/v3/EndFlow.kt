/*
 * Carries the reason a flow ended.
 */
package com.galbeto.pos.websocket.v3

data class EndFlow(val reason: EndFlowReason) {

    /**
     * The reasons cover unknown errors, store or country problems, takeovers, payment states and
     * cancellation by each party.
     */
    enum class EndFlowReason {
        UnknownError,
        StoreNotFound,
        CountryCodeMismatch,
        Takeover,
        CancelledByClient,
        CancelledByUser,
        CancelledByMobilePay,
        CancelledByMobilePayDueToAgeRestrictions,
        PaymentInProgress,
        PaymentRequiredBeforeCheckin
    }
}
