/*
 * Models the reasons a payment can be rejected as a closed set of cases, each wrapping the
 * ServiceError that reported it. Every case exposes that ServiceError publicly and defines
 * equality, hashing and text over it alone. Same-case instances with equal errors therefore
 * compare equal, while different cases never do. Several case names repeat those in PaymentError,
 * but the two hierarchies are unrelated types, and a value of one never equals a value of the
 * other.
 */
package dk.lorbelio.p2p.service.box

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Sealed, so a when over a PaymentRejection can cover every case without an else branch.
 */
sealed class PaymentRejection {

    class CardExpired(val serviceError: ServiceError) : PaymentRejection() {

        /**
         * Exact-type match: CardExpired(e) equals CardExpired(e) but never CardNotFound(e), and
         * for same-case values the result rests on ServiceError's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardExpired) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        /**
         * Derived from the same single field that equals compares, which keeps hashing consistent
         * with equality.
         */
        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        override fun toString(): String {
            return "CardExpired(serviceError=$serviceError)"
        }
    }

    class CardReservation(val serviceError: ServiceError) : PaymentRejection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardReservation) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        override fun toString(): String {
            return "CardReservation(serviceError=$serviceError)"
        }
    }

    class CardNotFound(val serviceError: ServiceError) : PaymentRejection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is CardNotFound) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        override fun toString(): String {
            return "CardNotFound(serviceError=$serviceError)"
        }
    }

    class PayInLimitExceeded(val serviceError: ServiceError) : PaymentRejection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PayInLimitExceeded) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        override fun toString(): String {
            return "PayInLimitExceeded(serviceError=$serviceError)"
        }
    }

    class UnknownRejection(val serviceError: ServiceError) : PaymentRejection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnknownRejection) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        /**
         * Prints as UnknownError, the same label that PaymentError.UnknownError uses, so log text
         * alone does not tell this rejection from that error.
         */
        override fun toString(): String {
            return "UnknownError(serviceError=$serviceError)"
        }
    }

    /**
     * A distinct type from PaymentError.SendersDailyLimitExceeded despite the shared name, and
     * here serviceError is public; qualify the name when both are imported.
     */
    class SendersDailyLimitExceeded(val serviceError: ServiceError) : PaymentRejection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SendersDailyLimitExceeded) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        /**
         * The label uses Limits in the plural and matches, word for word, the label of the
         * PaymentError case with the same name.
         */
        override fun toString(): String {
            return "SendersDailyLimitsExceeded(serviceError=$serviceError)"
        }
    }

    class SendersYearlyLimitExceeded(val serviceError: ServiceError) : PaymentRejection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SendersYearlyLimitExceeded) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        override fun toString(): String {
            return "SendersYearlyLimitsExceeded(serviceError=$serviceError)"
        }
    }

    /**
     * Shares its simple name with a PaymentError case, so code importing both box packages' nested
     * types must qualify which one it means.
     */
    class ReceiversYearlyLimitExceeded(val serviceError: ServiceError) : PaymentRejection() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReceiversYearlyLimitExceeded) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        /**
         * The label reads ReceiversYearlyLimitsExceeded, identical to the PaymentError case's
         * label, so logs need surrounding context to show which hierarchy produced it.
         */
        override fun toString(): String {
            return "ReceiversYearlyLimitsExceeded(serviceError=$serviceError)"
        }
    }
}
