/*
 * Wraps a ServiceError as the only kind of unknown MyShop result, which toMyShopResult converts
 * into MyShopPayOutError.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop

import dk.lorbelio.p2p.service.model.ServiceError

sealed class MyShopUnknownResult {
    data class UnknownServiceError(val serviceError: ServiceError) : MyShopUnknownResult() {
        override fun toString(): String = "UnknownServiceError(serviceError=$serviceError)"
    }
}
