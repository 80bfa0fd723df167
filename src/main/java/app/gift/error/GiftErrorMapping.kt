/*
 * Maps each GiftError kind one-to-one onto the matching CancelGiftResult.Failure, passing the same
 * ServiceError through, so it never yields Idle.
 */
package app.gift.error

fun GiftError.toCancelResult(): CancelGiftResult {
    return when (this) {
        is GiftError.GiftAlreadyDelivered -> {
            CancelGiftResult.Failure.GiftAlreadyDelivered(serviceError)
        }

        is GiftError.GiftAlreadyRedeemed -> {
            CancelGiftResult.Failure.GiftAlreadyRedeemed(serviceError)
        }

        is GiftError.Generic -> {
            CancelGiftResult.Failure.GenericError(serviceError)
        }
    }
}
