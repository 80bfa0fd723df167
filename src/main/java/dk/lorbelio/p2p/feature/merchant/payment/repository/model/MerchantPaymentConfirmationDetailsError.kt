/*
 * Repository-level error for loading confirmation details; its one Unknown variant wraps the
 * underlying service error unchanged.
 */
package dk.lorbelio.p2p.feature.merchant.payment.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class MerchantPaymentConfirmationDetailsError {
    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : MerchantPaymentConfirmationDetailsError()
}
