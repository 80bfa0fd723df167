/*
 * Lists the states of fetching payment details: Loading, two success flavours that share an
 * OnlinePaymentDetails, or one of several failures.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails
import dk.lorbelio.p2p.service.model.ServiceError

sealed class PaymentDetailsState {
    object Loading : PaymentDetailsState()

    /**
     * Because paymentDetails is open and each subclass overrides it, any Success exposes
     * paymentDetails without a check for which flavour it is.
     */
    sealed class Success(open val paymentDetails: OnlinePaymentDetails) : PaymentDetailsState() {
        data class ClassicPaymentSuccess(override val paymentDetails: OnlinePaymentDetails) : Success(paymentDetails)
        data class CheckoutPaymentSuccess(override val paymentDetails: OnlinePaymentDetails) : Success(paymentDetails)
    }

    sealed class Failure : PaymentDetailsState() {
        /**
         * Generic is the only failure that carries a ServiceError; the other failures are
         * singleton objects with no data.
         */
        data class Generic(val serviceError: ServiceError) : Failure()
        object OnlineNotActivated: Failure()
        object AuthorizationInProgress: Failure()
        object PaymentExpired: Failure()
        object AuthorizationIsFinished: Failure()
        object OutdatedApp: Failure()
    }
}
