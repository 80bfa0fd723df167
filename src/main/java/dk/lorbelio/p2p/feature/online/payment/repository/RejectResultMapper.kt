/*
 * Maps the reject-payment service result to a RejectOnlinePaymentResult. A success passes on a
 * redirect URL that may be null, and Unknown becomes a generic error. AuthorizationInProgress and
 * AuthorizationFinished both collapse into the single Finished error, because either one means the
 * payment can no longer be rejected.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.payment.service.model.RejectOnlinePaymentError
import dk.lorbelio.p2p.feature.online.payment.service.model.RejectOnlinePaymentResponse
import dk.lorbelio.p2p.service.model.ServiceResult

fun ServiceResult<RejectOnlinePaymentResponse, out RejectOnlinePaymentError>.toRejectResult(): RejectOnlinePaymentResult {
    return when (this) {
        is ServiceResult.Success -> RejectOnlinePaymentResult.Success(data.redirectUrl)
        is ServiceResult.Failure -> when (val err = error) {
            is RejectOnlinePaymentError.Unknown -> {
                RejectOnlinePaymentResult.Error.Generic(err.serviceError)
            }
            is RejectOnlinePaymentError.AuthorizationInProgress,
            is RejectOnlinePaymentError.AuthorizationFinished -> {
                RejectOnlinePaymentResult.Error.Finished
            }
        }
    }
}
