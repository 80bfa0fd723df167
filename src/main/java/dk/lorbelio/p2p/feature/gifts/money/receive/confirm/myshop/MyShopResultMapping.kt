package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop

/**
 * Maps the single unknown variant to a payout error that carries the same ServiceError.
 */
fun MyShopUnknownResult.toMyShopResult(): MyShopPayOutResult {
    return when (this) {
        is MyShopUnknownResult.UnknownServiceError -> MyShopPayOutResult.MyShopPayOutError(serviceError)
    }
}
