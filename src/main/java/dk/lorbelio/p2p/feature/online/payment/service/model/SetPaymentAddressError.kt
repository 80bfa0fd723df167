/*
 * Failure type for setting payment addresses, where every case carries a ServiceError; Unknown is
 * its only subtype.
 */
package dk.lorbelio.p2p.feature.online.payment.service.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class SetPaymentAddressError {

    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : SetPaymentAddressError()
}
