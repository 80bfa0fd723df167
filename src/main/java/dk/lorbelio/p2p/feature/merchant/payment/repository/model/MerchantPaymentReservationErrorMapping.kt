@file:JvmName("MerchantPaymentReservationErrorKt")

package dk.lorbelio.p2p.feature.merchant.payment.repository.model

import dk.lorbelio.p2p.feature.merchant.payment.service.model.MerchantPaymentReservationServiceError

// Groups the service errors into the coarser repository error kinds.
fun MerchantPaymentReservationServiceError.toMerchantPaymentReservationError(): MerchantPaymentReservationError =
    when (this) {
        is MerchantPaymentReservationServiceError.NoCreditCard,
        is MerchantPaymentReservationServiceError.PaymentSourceIssue,
        is MerchantPaymentReservationServiceError.PaymentHandlerError,
        is MerchantPaymentReservationServiceError.CardExpired,
        is MerchantPaymentReservationServiceError.Unknown -> MerchantPaymentReservationError.GenericError(serviceError, message)

        is MerchantPaymentReservationServiceError.InternalServerError -> MerchantPaymentReservationError.RetryWithSameCardError

        is MerchantPaymentReservationServiceError.SendersDailyLimitExceeded,
        is MerchantPaymentReservationServiceError.SendersYearlyLimitExceeded -> MerchantPaymentReservationError.LimitsError

        is MerchantPaymentReservationServiceError.HighRiskAction -> MerchantPaymentReservationError.HighRiskActionError

        is MerchantPaymentReservationServiceError.IncorrectPaymentStatus,
        is MerchantPaymentReservationServiceError.PaymentIsCanceled,
        is MerchantPaymentReservationServiceError.SenderAndReceiverCannotBeTheSame,
        is MerchantPaymentReservationServiceError.SenderAndReceiverFromDifferentCountries,
        is MerchantPaymentReservationServiceError.CurrencyMismatch,
        is MerchantPaymentReservationServiceError.MaxAmountExceeded,
        is MerchantPaymentReservationServiceError.FraudMarked -> MerchantPaymentReservationError.FailedPaymentError(serviceError, message)
    }
