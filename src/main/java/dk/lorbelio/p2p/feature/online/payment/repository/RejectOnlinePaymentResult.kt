package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.service.model.ServiceError

sealed class RejectOnlinePaymentResult {
    /**
     * redirectUrl is copied as-is from the reject response and may be null, so callers must handle
     * its absence.
     */
    data class Success(
        val redirectUrl: String?
    ) : RejectOnlinePaymentResult()

    object Cancelled : RejectOnlinePaymentResult()

    sealed class Error : RejectOnlinePaymentResult() {
        data class Generic(
            val serviceError: ServiceError
        ) : Error()

        /**
         * The payment could not be rejected because its authorization is in progress or has finished.
         */
        object Finished : Error()
    }
}
