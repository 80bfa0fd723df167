/*
 * Outcome of setting a payment address: success, cancellation, or an error wrapping the
 * ServiceError from the call.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.service.model.ServiceError

sealed class SetPaymentAddressResult {
    object Success : SetPaymentAddressResult()

    object Cancelled : SetPaymentAddressResult()

    data class Error(
        val serviceError: ServiceError
    ) : SetPaymentAddressResult()
}
