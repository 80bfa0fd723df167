/*
 * Models the ways a gift redemption can fail as one sealed hierarchy, and every case carries the
 * ServiceError it came from. toRedeemResult turns each case into the RedeemResult failure of the
 * same name, one to one.
 */
package dk.lorbelio.p2p.feature.gifts.redeem

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The class is sealed, so all cases are known here and a when over it needs no else branch. Adding
 * a case breaks every such when expression until the new case is handled.
 */
sealed class RedeemError {
  /**
   * Each override replaces the default data class text with a shorter label, so logs show
   * Generic(serviceError=...) instead of the class name. Equality and hashing still come from the
   * data class.
   */
  data class RedeemErrorGeneric(val serviceError: ServiceError) : RedeemError(){
    override fun toString(): String = "Generic(serviceError=$serviceError)"
  }

  data class RedeemErrorHighRiskAction(val serviceError: ServiceError) : RedeemError(){
    override fun toString(): String = "HighRiskAction(serviceError=$serviceError)"
  }

  data class RedeemErrorGiftNotPurchased(val serviceError: ServiceError) : RedeemError(){
    override fun toString(): String = "GiftNotPurchased(serviceError=$serviceError)"
  }

  data class RedeemErrorNoDeliveryOptionSelected(val serviceError: ServiceError): RedeemError(){
    override fun toString(): String = "GiftHasNoDeliveryOptionSelected(serviceError=$serviceError)"
  }

  data class RedeemErrorAlreadyRedeemed(val serviceError: ServiceError) : RedeemError(){
    override fun toString(): String = "GiftAlreadyRedeemed(serviceError=$serviceError)"
  }

  data class RedeemErrorMaxAttemptsUsed(val serviceError: ServiceError) : RedeemError(){
    override fun toString(): String = "GiftMaxRedeemAttemptsUsed(serviceError=$serviceError)"
  }

  data class RedeemErrorExpired(val serviceError: ServiceError) : RedeemError(){
    override fun toString(): String = "GiftExpired(serviceError=$serviceError)"
  }

  data class RedeemErrorCodeNotFound(val serviceError: ServiceError) : RedeemError(){
    override fun toString(): String = "GiftRedeemCodeNotFound(serviceError=$serviceError)"
  }

  data class RedeemErrorCannotReceiveOwnGift(val serviceError: ServiceError) : RedeemError(){
    override fun toString(): String = "GiftCannotReceiveOwnGift(serviceError=$serviceError)"
  }

  data class RedeemErrorUserNotLockedRecipient(val serviceError: ServiceError) : RedeemError(){
    override fun toString(): String = "GiftUserIsNotLockedRecipient(serviceError=$serviceError)"
  }

  data class RedeemErrorRecipientLimitReached(val serviceError: ServiceError) : RedeemError(){
    override fun toString(): String = "GiftUserReachedOnePerRecipientLimit(serviceError=$serviceError)"
  }
}
