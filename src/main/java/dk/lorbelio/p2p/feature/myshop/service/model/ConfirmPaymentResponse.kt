package dk.lorbelio.p2p.feature.myshop.service.model

data class ConfirmPaymentResponse(
    val paymentId: String
)
