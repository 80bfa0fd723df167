package dk.lorbelio.p2p.feature.request.repository.model

sealed class RequestPaymentResult {
    object Success : RequestPaymentResult()
    data class Error(val error: RequestPaymentError) : RequestPaymentResult()
}
