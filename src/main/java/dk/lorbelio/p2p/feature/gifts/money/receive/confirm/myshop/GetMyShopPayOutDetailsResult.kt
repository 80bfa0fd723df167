package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop

import dk.lorbelio.p2p.service.model.ServiceError
import java.math.BigDecimal

/**
 * What the MyShop pay-out screen shows before the receiver confirms: the money gift's amount,
 * who gave it, the MyShop it goes to (its logo and id) and the payment reference.
 */
sealed class GetMyShopPayOutDetailsResult {

    data class PayOutDetailsLoaded(
        val amount: BigDecimal,
        val currency: String,
        val fromName: String,
        val logoUrl: String?,
        val reference: String,
        val myShopId: String
    ) : GetMyShopPayOutDetailsResult()

    sealed class PayOutDetailsLoadFailure : GetMyShopPayOutDetailsResult() {
        data class PayOutDetailsServiceError(val serviceError: ServiceError) : PayOutDetailsLoadFailure()
        data class PayOutDetailsUnexpectedError(val throwable: Throwable) : PayOutDetailsLoadFailure()
    }
}
