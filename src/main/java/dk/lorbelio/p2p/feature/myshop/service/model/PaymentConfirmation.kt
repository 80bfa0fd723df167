package dk.lorbelio.p2p.feature.myshop.service.model

sealed class PaymentConfirmation {
    data class Success(val paymentId: String) : PaymentConfirmation()
    data class Error(val error: MyShopPaymentError) : PaymentConfirmation()
}
