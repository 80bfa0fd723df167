/*
 * Converts the service's payment-status result into an OnlinePaymentStatus for callers. A success
 * is split on its text status field into Pending, Completed (with its redirect URL) or a 3-D
 * Secure step. Any other status text is logged and turned into a generic error rather than thrown.
 * Each failure subtype maps one-to-one onto the error case of the same name and keeps its
 * ServiceError.
 */
package dk.lorbelio.p2p.feature.online.payment.repository

import dk.lorbelio.p2p.feature.online.payment.service.model.GetPaymentStatusError
import dk.lorbelio.p2p.feature.online.payment.service.model.GetPaymentStatusResponse
import dk.lorbelio.p2p.service.model.ServiceResult
import dk.lorbelio.p2p.service.model.toServiceError
import timber.log.Timber
import util.exhaustive

fun ServiceResult<GetPaymentStatusResponse, out GetPaymentStatusError>.toPaymentStatus(): OnlinePaymentStatus {
    return when (this) {
        is ServiceResult.Success -> {
            // Matching is on exact, case-sensitive strings, so for example "pending" falls to the
            // else branch. The 3DS case also requires threeDSecureUrl to be present, or the !!
            // throws NullPointerException.
            when (data.status) {
                "Pending" -> OnlinePaymentStatus.Success.Pending
                "Completed" -> OnlinePaymentStatus.Success.Completed(
                    data.redirectUrl
                )
                "3DS required" -> OnlinePaymentStatus.Success.ThreeDSecureRequired(
                    data.threeDSecureUrl!!
                )
                else -> {
                    // The exception is only logged at debug level and never thrown, so the caller
                    // sees an unknown status as an ordinary error state.
                    val unknownStatusException = IllegalArgumentException("Received ${data.status} from OnlineGetStatus which is unknown")
                    Timber.d(unknownStatusException)

                    val err = unknownStatusException.toServiceError()
                    OnlinePaymentStatus.Error.Generic(err)
                }
            }
        }
        is ServiceResult.Failure -> {
            when (val err = error) {
                is GetPaymentStatusError.Generic -> OnlinePaymentStatus.Error.Generic(err.serviceError)
                is GetPaymentStatusError.GenericPaymentError -> OnlinePaymentStatus.Error.GenericPaymentError(err.serviceError)
                is GetPaymentStatusError.TryAgainWithDifferentCard -> OnlinePaymentStatus.Error.TryAgainWithDifferentCard(err.serviceError)
                is GetPaymentStatusError.FraudSuspected -> OnlinePaymentStatus.Error.FraudSuspected(err.serviceError)
                is GetPaymentStatusError.WebPaymentsDisabledForCard -> OnlinePaymentStatus.Error.WebPaymentsDisabledForCard(err.serviceError)
                is GetPaymentStatusError.ThreeDSecureTimedOut -> OnlinePaymentStatus.Error.ThreeDSecureTimedOut(err.serviceError)
                is GetPaymentStatusError.RequestExpired -> OnlinePaymentStatus.Error.RequestExpired(err.serviceError)
            }.exhaustive
        }
    }
}
