package dk.lorbelio.p2p.feature.myshop.service.model

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * The backend's MyShop payment failures, one case per error code (see MyShopPaymentsServiceImpl).
 */
sealed class MyShopPaymentErrorResponse {
    abstract val serviceError: ServiceError

    data class UserNotActivated(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class CardNotFound(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class CardDeclined(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class CardIsBlocked(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class CardExpired(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class PaymentPointIsDeactivated(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class PaymentPointIsNotConfigured(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class PaymentPointIsBlocked(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class PaymentPointNotActive(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class SameParticipant(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class ReceiverAccountIsClosed(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class SenderDailyLimitExceeded(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class SenderYearlyLimitExceeded(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class NonWhitelistedError(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class CardInsufficientFunds(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class PaymentCategoryCodeIsUnknown(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class UserUnauthorized(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class PaymentAmountExceeded(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class PaymentParticipantIsBlocked(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class SendingToDifferentCountry(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class PaymentLocked(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class ReauthorizationRequired(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
    data class Unknown(override val serviceError: ServiceError) : MyShopPaymentErrorResponse()
}
