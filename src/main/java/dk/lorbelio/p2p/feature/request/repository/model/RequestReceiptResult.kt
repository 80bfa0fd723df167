package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class RequestReceiptResult {
    data class Success(val receipt: RequestReceipt) : RequestReceiptResult()
    data class Error(val serviceError: ServiceError) : RequestReceiptResult()
}
