package dk.lorbelio.p2p.feature.online.payment.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Every failure of the redirect URL call is Unknown.
 */
sealed class GetOnlinePaymentRedirectUrlError {

    abstract val serviceError: ServiceError

    data class Unknown(override val serviceError: ServiceError) : GetOnlinePaymentRedirectUrlError()
}
