package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class RequestPaymentDataResult {
    data class Success(val result: RequestPaymentData) : RequestPaymentDataResult()
    data class Error(val error: ServiceError) : RequestPaymentDataResult()
}
