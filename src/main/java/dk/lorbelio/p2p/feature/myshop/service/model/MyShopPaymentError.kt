package dk.lorbelio.p2p.feature.myshop.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * What a MyShop payment can fail with, as the screens handle it (MyShopErrorHandler): the backend's
 * failures plus UnknownUser, a MyShop number that no user holds.
 */
sealed class MyShopPaymentError {
    abstract val serviceError: ServiceError

    data class UserNotActivated(override val serviceError: ServiceError) : MyShopPaymentError()
    data class CardNotFound(override val serviceError: ServiceError) : MyShopPaymentError()
    data class CardDeclined(override val serviceError: ServiceError) : MyShopPaymentError()
    data class CardIsBlocked(override val serviceError: ServiceError) : MyShopPaymentError()
    data class CardExpired(override val serviceError: ServiceError) : MyShopPaymentError()
    data class PaymentPointIsDeactivated(override val serviceError: ServiceError) : MyShopPaymentError()
    data class PaymentPointIsNotConfigured(override val serviceError: ServiceError) : MyShopPaymentError()
    data class PaymentPointIsBlocked(override val serviceError: ServiceError) : MyShopPaymentError()
    data class PaymentPointNotActive(override val serviceError: ServiceError) : MyShopPaymentError()
    data class SameParticipant(override val serviceError: ServiceError) : MyShopPaymentError()
    data class ReceiverAccountIsClosed(override val serviceError: ServiceError) : MyShopPaymentError()
    data class SenderDailyLimitExceeded(override val serviceError: ServiceError) : MyShopPaymentError()
    data class SenderYearlyLimitExceeded(override val serviceError: ServiceError) : MyShopPaymentError()
    data class NonWhitelistedError(override val serviceError: ServiceError) : MyShopPaymentError()
    data class CardInsufficientFunds(override val serviceError: ServiceError) : MyShopPaymentError()
    data class PaymentCategoryCodeIsUnknown(override val serviceError: ServiceError) : MyShopPaymentError()
    data class UserUnauthorized(override val serviceError: ServiceError) : MyShopPaymentError()
    data class PaymentAmountExceeded(override val serviceError: ServiceError) : MyShopPaymentError()
    data class PaymentParticipantIsBlocked(override val serviceError: ServiceError) : MyShopPaymentError()
    data class SendingToDifferentCountry(override val serviceError: ServiceError) : MyShopPaymentError()
    data class PaymentLocked(override val serviceError: ServiceError) : MyShopPaymentError()
    data class ReauthorizationRequired(override val serviceError: ServiceError) : MyShopPaymentError()
    data class Unknown(override val serviceError: ServiceError) : MyShopPaymentError()
    data class UnknownUser(override val serviceError: ServiceError) : MyShopPaymentError()
}

fun MyShopPaymentErrorResponse.toMyShopPaymentError(): MyShopPaymentError = when (this) {
    is MyShopPaymentErrorResponse.UserNotActivated -> MyShopPaymentError.UserNotActivated(serviceError)
    is MyShopPaymentErrorResponse.CardNotFound -> MyShopPaymentError.CardNotFound(serviceError)
    is MyShopPaymentErrorResponse.CardDeclined -> MyShopPaymentError.CardDeclined(serviceError)
    is MyShopPaymentErrorResponse.CardIsBlocked -> MyShopPaymentError.CardIsBlocked(serviceError)
    is MyShopPaymentErrorResponse.CardExpired -> MyShopPaymentError.CardExpired(serviceError)
    is MyShopPaymentErrorResponse.PaymentPointIsDeactivated -> MyShopPaymentError.PaymentPointIsDeactivated(serviceError)
    is MyShopPaymentErrorResponse.PaymentPointIsNotConfigured -> MyShopPaymentError.PaymentPointIsNotConfigured(serviceError)
    is MyShopPaymentErrorResponse.PaymentPointIsBlocked -> MyShopPaymentError.PaymentPointIsBlocked(serviceError)
    is MyShopPaymentErrorResponse.PaymentPointNotActive -> MyShopPaymentError.PaymentPointNotActive(serviceError)
    is MyShopPaymentErrorResponse.SameParticipant -> MyShopPaymentError.SameParticipant(serviceError)
    is MyShopPaymentErrorResponse.ReceiverAccountIsClosed -> MyShopPaymentError.ReceiverAccountIsClosed(serviceError)
    is MyShopPaymentErrorResponse.SenderDailyLimitExceeded -> MyShopPaymentError.SenderDailyLimitExceeded(serviceError)
    is MyShopPaymentErrorResponse.SenderYearlyLimitExceeded -> MyShopPaymentError.SenderYearlyLimitExceeded(serviceError)
    is MyShopPaymentErrorResponse.NonWhitelistedError -> MyShopPaymentError.NonWhitelistedError(serviceError)
    is MyShopPaymentErrorResponse.CardInsufficientFunds -> MyShopPaymentError.CardInsufficientFunds(serviceError)
    is MyShopPaymentErrorResponse.PaymentCategoryCodeIsUnknown -> MyShopPaymentError.PaymentCategoryCodeIsUnknown(serviceError)
    is MyShopPaymentErrorResponse.UserUnauthorized -> MyShopPaymentError.UserUnauthorized(serviceError)
    is MyShopPaymentErrorResponse.PaymentAmountExceeded -> MyShopPaymentError.PaymentAmountExceeded(serviceError)
    is MyShopPaymentErrorResponse.PaymentParticipantIsBlocked -> MyShopPaymentError.PaymentParticipantIsBlocked(serviceError)
    is MyShopPaymentErrorResponse.SendingToDifferentCountry -> MyShopPaymentError.SendingToDifferentCountry(serviceError)
    is MyShopPaymentErrorResponse.PaymentLocked -> MyShopPaymentError.PaymentLocked(serviceError)
    is MyShopPaymentErrorResponse.ReauthorizationRequired -> MyShopPaymentError.ReauthorizationRequired(serviceError)
    is MyShopPaymentErrorResponse.Unknown -> MyShopPaymentError.Unknown(serviceError)
}
