package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Result of asking for a customer redirect URL: Success holds the URL to send the customer to, and
 * Error.Generic wraps the ServiceError from the failed call.
 */
sealed class OnlinePaymentRedirectResult {
    data class Success(
        val redirectUrl: String
    ) : OnlinePaymentRedirectResult()

    object Cancelled : OnlinePaymentRedirectResult()

    sealed class Error : OnlinePaymentRedirectResult() {
        data class Generic(
            val serviceError: ServiceError
        ) : Error()
    }
}
