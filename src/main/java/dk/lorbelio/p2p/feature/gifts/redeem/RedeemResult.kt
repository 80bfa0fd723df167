/*
 * Describes the outcome of a gift redemption: a success carrying the redeemed gift id, or one of
 * several failures that each carry a ServiceError. The failures sit under a nested sealed class,
 * so a caller can branch on success or failure first and then on the reason. The failure cases
 * mirror RedeemError one for one, and toRedeemResult builds them from it.
 */
package dk.lorbelio.p2p.feature.gifts.redeem

import dk.lorbelio.p2p.service.model.ServiceError

sealed class RedeemResult {
    /**
     * This is the only case with no ServiceError, and its toString prints Success(giftId=...).
     */
    data class RedeemSuccess(val giftId: String) : RedeemResult() {
    override fun toString(): String = "Success(giftId=$giftId)"
  }

  /**
   * Because this sealed class is nested, a when over RedeemResult can cover every failure with a
   * single "is RedeemFailure" branch, or it can list each case to handle them all.
   */
  sealed class RedeemFailure : RedeemResult() {
    /**
     * The printed label is GenericError, while RedeemErrorGeneric prints Generic, so the two types
     * can be told apart in logs.
     */
    data class RedeemFailureGeneric(val serviceError: ServiceError) : RedeemFailure() {
      override fun toString(): String = "GenericError(serviceError=$serviceError)"
    }

    data class RedeemFailureHighRiskAction(
        @Suppress("UnusedPrivateProperty") private val serviceError: ServiceError,
    ) : RedeemFailure() {
      override fun toString(): String = "HighRiskAction(serviceError=$serviceError)"
    }

    data class RedeemFailureGiftNotPurchased(
        @Suppress("UnusedPrivateProperty") val serviceError: ServiceError,
    ) : RedeemFailure() {
      override fun toString(): String = "GiftNotPurchased(serviceError=$serviceError)"
    }

    data class RedeemFailureNoDeliveryOptionSelected(
        @Suppress("UnusedPrivateProperty") val serviceError: ServiceError,
    ) : RedeemFailure() {
      override fun toString(): String =
        "GiftHasNoDeliveryOptionSelected(serviceError=$serviceError)"
    }

    data class RedeemFailureAlreadyRedeemed(
        @Suppress("UnusedPrivateProperty") val serviceError: ServiceError,
    ) : RedeemFailure() {
      override fun toString(): String = "GiftAlreadyRedeemed(serviceError=$serviceError)"
    }

    data class RedeemFailureMaxAttemptsUsed(
        @Suppress("UnusedPrivateProperty") val serviceError: ServiceError,
    ) : RedeemFailure() {
      override fun toString(): String = "GiftMaxRedeemAttemptsUsed(serviceError=$serviceError)"
    }

    data class RedeemFailureExpired(
        @Suppress("UnusedPrivateProperty") val serviceError: ServiceError,
    ) : RedeemFailure() {
      override fun toString(): String = "GiftExpired(serviceError=$serviceError)"
    }

    data class RedeemFailureCodeNotFound(
        @Suppress("UnusedPrivateProperty") val serviceError: ServiceError,
    ) : RedeemFailure() {
      override fun toString(): String = "GiftRedeemCodeNotFound(serviceError=$serviceError)"
    }

    data class RedeemFailureCannotReceiveOwnGift(
        @Suppress("UnusedPrivateProperty") val serviceError: ServiceError,
    ) : RedeemFailure() {
      override fun toString(): String = "GiftCannotReceiveOwnGift(serviceError=$serviceError)"
    }

    data class RedeemFailureUserNotLockedRecipient(
        @Suppress("UnusedPrivateProperty") val serviceError: ServiceError,
    ) : RedeemFailure() {
      override fun toString(): String = "GiftUserIsNotLockedRecipient(serviceError=$serviceError)"
    }

    data class RedeemFailureRecipientLimitReached(
        @Suppress("UnusedPrivateProperty") val serviceError: ServiceError,
    ) : RedeemFailure() {
      override fun toString(): String =
        "GiftUserReachedOnePerRecipientLimit(serviceError=$serviceError)"
    }
  }
}
