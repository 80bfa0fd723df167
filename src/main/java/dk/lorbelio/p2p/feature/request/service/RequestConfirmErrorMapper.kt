/*
 * Translates ServiceError codes from group-request confirmation into specific
 * RequestConfirmServiceError cases, so callers can react to each failure separately.
 */
package dk.lorbelio.p2p.feature.request.service

import dk.lorbelio.p2p.feature.request.service.model.RequestConfirmServiceError
import dk.lorbelio.p2p.service.model.ServiceError

internal object RequestConfirmErrorMapper : Function1<ServiceError, RequestConfirmServiceError> {
    /**
     * Codes "5100" through "5104" each get their own case. For example, "5103" yields
     * PayerDoesNotExist, while "5105" or any other value falls to UnknownError with the original
     * error kept.
     */
    override fun invoke(it: ServiceError): RequestConfirmServiceError =
        when (it.code) {
            "5100" ->
                RequestConfirmServiceError.TooManyPayers(it)
            "5101" ->
                RequestConfirmServiceError.NonDistinctPayers(it)
            "5102" ->
                RequestConfirmServiceError.MaximumRequestAmountReached(it)
            "5103" ->
                RequestConfirmServiceError.PayerDoesNotExist(it)
            "5104" ->
                RequestConfirmServiceError.CannotCreateRequestForSelf(it)
            else -> RequestConfirmServiceError.UnknownError(it)
        }
}
