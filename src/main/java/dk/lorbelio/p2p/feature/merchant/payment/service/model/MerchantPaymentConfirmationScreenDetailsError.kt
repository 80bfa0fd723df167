/*
 * Error cases for loading merchant payment confirmation details; every case must expose the
 * ServiceError it wraps.
 */
package dk.lorbelio.p2p.feature.merchant.payment.service.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class MerchantPaymentConfirmationScreenDetailsError {

    data class Unknown(override val serviceError: ServiceError) : MerchantPaymentConfirmationScreenDetailsError()

    abstract val serviceError: ServiceError

}
