/*
 * Models the outcome of a MyShop payout as either the success details or a wrapped ServiceError.
 * The ViewModel publishes the success variant through confirmSuccess.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop

import dk.lorbelio.p2p.service.model.ServiceError
import java.math.BigDecimal
import java.util.Date

sealed class MyShopPayOutResult {

    data class MyShopPayOutSuccess(
        val amount: BigDecimal,
        val date: Date,
        val myShopName: String,
        val myShopAlias: String,
        val myShopId: String,
        val eTransactionId: String
    ) : MyShopPayOutResult() {
        /**
         * Replaces the data class default so the output starts with "Success" rather than the full
         * class name.
         */
        override fun toString(): String =
            "Success(amount=$amount, date=$date, myShopName=$myShopName, myShopAlias=$myShopAlias, myShopId=$myShopId, eTransactionId=$eTransactionId)"
    }

    data class MyShopPayOutError(val serviceError: ServiceError) : MyShopPayOutResult() {
        override fun toString(): String = "Error(serviceError=$serviceError)"
    }
}
