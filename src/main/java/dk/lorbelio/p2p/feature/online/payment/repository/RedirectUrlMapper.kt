/*
 * Maps the redirect-URL service result to an OnlinePaymentRedirectResult. A success passes on the
 * customer redirect URL. Unknown, the one failure subtype matched, becomes a generic error
 * carrying its ServiceError.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentRedirectUrlError
import dk.lorbelio.p2p.feature.online.payment.service.model.GetOnlinePaymentRedirectUrlResponse
import dk.lorbelio.p2p.service.model.ServiceResult

fun ServiceResult<GetOnlinePaymentRedirectUrlResponse, out GetOnlinePaymentRedirectUrlError>.toRedirectResult(): OnlinePaymentRedirectResult {
    return when (this) {
        is ServiceResult.Success -> OnlinePaymentRedirectResult.Success(data.customerRedirectUrl)
        is ServiceResult.Failure -> when (val err = error) {
            is GetOnlinePaymentRedirectUrlError.Unknown -> {
                OnlinePaymentRedirectResult.Error.Generic(err.serviceError)
            }
        }
    }
}
