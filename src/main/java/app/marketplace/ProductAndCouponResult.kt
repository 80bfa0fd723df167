/*
 * Outcome of loading a product together with its coupon. Success needs both details, and failures
 * carry either a thrown exception or a gifts-specific service error, unlike the plain ServiceError
 * used by the other result types here.
 */
package app.marketplace

import dk.lorbelio.p2p.feature.gifts.marketplace.model.CouponDetails
import dk.lorbelio.p2p.feature.gifts.marketplace.model.ProductDetails
import dk.lorbelio.p2p.feature.gifts.model.GiftsServiceError

sealed class ProductAndCouponResult {
    data class Success(
        val productDetails: ProductDetails,
        val couponDetails: CouponDetails
    ) : ProductAndCouponResult()

    sealed class Failure : ProductAndCouponResult() {
        data class UnknownGiftsServiceError(
            val giftsServiceError: GiftsServiceError
        ) : Failure()

        data class GenericError(
            val throwable: Throwable
        ) : Failure()
    }
}
