package dk.lorbelio.p2p.feature.request.repository.model

import dk.lorbelio.p2p.service.model.ServiceError

sealed class PayerReceiptResult {
    data class Success(val receipt: RequestReceipt) : PayerReceiptResult()
    data class Error(val error: ServiceError) : PayerReceiptResult()
}
