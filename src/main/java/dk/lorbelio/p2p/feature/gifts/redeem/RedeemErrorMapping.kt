/*
 * Converts a RedeemError into the matching RedeemResult failure and keeps the same ServiceError,
 * so a redeem error can be reported through the result type.
 */
package dk.lorbelio.p2p.feature.gifts.redeem

import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError.RedeemErrorAlreadyRedeemed
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError.RedeemErrorCannotReceiveOwnGift
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError.RedeemErrorCodeNotFound
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError.RedeemErrorExpired
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError.RedeemErrorGeneric
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError.RedeemErrorGiftNotPurchased
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError.RedeemErrorHighRiskAction
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError.RedeemErrorMaxAttemptsUsed
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError.RedeemErrorNoDeliveryOptionSelected
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError.RedeemErrorRecipientLimitReached
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemError.RedeemErrorUserNotLockedRecipient
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureAlreadyRedeemed
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureCannotReceiveOwnGift
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureCodeNotFound
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureExpired
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureGeneric
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureGiftNotPurchased
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureHighRiskAction
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureMaxAttemptsUsed
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureNoDeliveryOptionSelected
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureRecipientLimitReached
import dk.lorbelio.p2p.feature.gifts.redeem.RedeemResult.RedeemFailure.RedeemFailureUserNotLockedRecipient

/**
 * Maps each error case to the failure case for the same reason and passes serviceError through
 * unchanged; for example, RedeemErrorExpired(e) becomes RedeemFailureExpired(e). It never returns
 * RedeemSuccess, but the declared return type is RedeemResult, so a caller that needs
 * RedeemFailure must match or cast.
 */
fun RedeemError.toRedeemResult(): RedeemResult {
  // This when is an expression over a sealed class, so the compiler checks that all eleven cases
  // are covered. A new RedeemError subclass will not compile here until it has a branch, which
  // keeps the two hierarchies in step. Because no case inherits from another, the order of these
  // type checks does not change the result.
  return when (this) {
    is RedeemErrorGeneric -> RedeemFailureGeneric(serviceError)
    is RedeemErrorHighRiskAction -> RedeemFailureHighRiskAction(serviceError)
    is RedeemErrorGiftNotPurchased -> RedeemFailureGiftNotPurchased(serviceError)
    is RedeemErrorNoDeliveryOptionSelected -> RedeemFailureNoDeliveryOptionSelected(serviceError)
    is RedeemErrorAlreadyRedeemed -> RedeemFailureAlreadyRedeemed(serviceError)
    is RedeemErrorMaxAttemptsUsed -> RedeemFailureMaxAttemptsUsed(serviceError)
    is RedeemErrorExpired -> RedeemFailureExpired(serviceError)
    is RedeemErrorCodeNotFound -> RedeemFailureCodeNotFound(serviceError)
    is RedeemErrorCannotReceiveOwnGift -> RedeemFailureCannotReceiveOwnGift(serviceError)
    is RedeemErrorUserNotLockedRecipient -> RedeemFailureUserNotLockedRecipient(serviceError)
    is RedeemErrorRecipientLimitReached -> RedeemFailureRecipientLimitReached(serviceError)
  }
}
