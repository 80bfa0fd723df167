package dk.lorbelio.p2p.feature.myshop.service.model

sealed class ValidatePayment {
    data class Success(val validation: MyShopPaymentValidationResponse) : ValidatePayment()
    data class Error(val error: MyShopPaymentError) : ValidatePayment()
}
