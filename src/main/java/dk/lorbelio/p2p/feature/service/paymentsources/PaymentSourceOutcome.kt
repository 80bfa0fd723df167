package dk.lorbelio.p2p.feature.service.paymentsources

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Outcome of adding or replacing a payment card. The backend's card error codes become the
 * PaymentSourceError kinds, each keeping the ServiceError it came from.
 */
sealed class PaymentSourceOutcome {

    sealed class PaymentSourceError(val serviceError: ServiceError) : PaymentSourceOutcome() {
        class InvalidCardError(serviceError: ServiceError) : PaymentSourceError(serviceError)
        class ExpiredCardError(serviceError: ServiceError) : PaymentSourceError(serviceError)
        class CardBlockedError(serviceError: ServiceError) : PaymentSourceError(serviceError)
        class CardNotAllowedError(serviceError: ServiceError) : PaymentSourceError(serviceError)
        class CardLimitError(serviceError: ServiceError) : PaymentSourceError(serviceError)
        class CardRejectedError(serviceError: ServiceError) : PaymentSourceError(serviceError)
        class CardUnsupportedError(serviceError: ServiceError) : PaymentSourceError(serviceError)

        /**
         * The card is registered already; existingCardId names the registered card, so that it
         * can be replaced.
         */
        class DuplicateCardError(serviceError: ServiceError) : PaymentSourceError(serviceError) {
            var existingCardId: String = ""
        }

        class CardRegistrationError(serviceError: ServiceError) : PaymentSourceError(serviceError)
        class ThreeDSecureError(serviceError: ServiceError) : PaymentSourceError(serviceError)
        class UnknownError(serviceError: ServiceError) : PaymentSourceError(serviceError)
    }
}
