/*
 * Models the failure outcomes of a payment as a closed set of cases, each an immutable wrapper
 * around the single value that describes it. GenericError wraps a Throwable, and every other case
 * wraps a ServiceError. Each case defines equality, hashing and text by hand over its one field.
 * As a result, two instances of the same case are equal when their wrapped values are, and
 * instances of different cases are never equal. Because the parent is sealed, a when over its
 * cases can be exhaustive without an else branch.
 */
package dk.lorbelio.p2p.service.box

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Being sealed, a when expression over a PaymentError is checked for exhaustiveness, so adding a
 * case here makes such expressions fail to compile until they handle the new case.
 */
sealed class PaymentError {

    class ApiError(val serviceError: ServiceError) : PaymentError() {

        /**
         * Matches only another ApiError, and since nested classes are final by default this is an
         * exact-type check: ApiError(e) equals ApiError(e), but ApiError(e) never equals
         * UnknownError(e) even with the same e.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApiError) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        /**
         * Hashes only serviceError, the one field equals compares, so equal instances give equal
         * hashes and can safely serve as map keys or set members.
         */
        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        override fun toString(): String {
            return "ApiError(serviceError=$serviceError)"
        }
    }

    /**
     * Wraps a [Throwable].
     */
    class GenericError(val throwable: Throwable) : PaymentError() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GenericError) return false

            // Throwable does not override equals, so this compares by identity: two GenericError
            // values wrapping different exception objects with the same message are unequal.
            if (throwable != other.throwable) return false

            return true
        }

        override fun hashCode(): Int {
            return throwable.hashCode()
        }

        override fun toString(): String {
            return "GenericError(throwable=$throwable)"
        }
    }

    /**
     * serviceError is private here, so callers can match on this case but cannot read the wrapped
     * error; toString is its only outward view.
     */
    class HighRiskActionAuthorizationError(private val serviceError: ServiceError) : PaymentError() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HighRiskActionAuthorizationError) return false

            // Private members are visible across instances of the same class, so
            // other.serviceError can be read here despite being private.
            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        override fun toString(): String {
            return "HighRiskActionAuthorizationError(serviceError=$serviceError)"
        }
    }

    class UnknownError(val serviceError: ServiceError) : PaymentError() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UnknownError) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        override fun toString(): String {
            return "UnknownError(serviceError=$serviceError)"
        }
    }

    class PaymentStillProcessing(val serviceError: ServiceError) : PaymentError() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PaymentStillProcessing) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        override fun toString(): String {
            return "PaymentStillProcessing(serviceError=$serviceError)"
        }
    }

    class ReceiverAccountMissing(val serviceError: ServiceError) : PaymentError() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReceiverAccountMissing) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        /**
         * The printed label is ReceiverAccountDoesNotExist rather than the class name, so logs
         * show this case under that text.
         */
        override fun toString(): String {
            return "ReceiverAccountDoesNotExist(serviceError=$serviceError)"
        }
    }

    class ReceiversYearlyLimitExceeded(val serviceError: ServiceError) : PaymentError() {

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
         * The label reads ReceiversYearlyLimitsExceeded, with Limits in the plural, unlike the
         * class name.
         */
        override fun toString(): String {
            return "ReceiversYearlyLimitsExceeded(serviceError=$serviceError)"
        }
    }

    class ReservationTimedOut(val serviceError: ServiceError) : PaymentError() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ReservationTimedOut) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        override fun toString(): String {
            return "ReservationTimedOut(serviceError=$serviceError)"
        }
    }

    /**
     * Like HighRiskActionAuthorizationError, this case keeps serviceError private, unlike the
     * PaymentRejection case of the same name, which exposes it.
     */
    class SendersDailyLimitExceeded(private val serviceError: ServiceError) : PaymentError() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SendersDailyLimitExceeded) return false

            if (serviceError != other.serviceError) return false

            return true
        }

        override fun hashCode(): Int {
            return serviceError.hashCode()
        }

        override fun toString(): String {
            return "SendersDailyLimitsExceeded(serviceError=$serviceError)"
        }
    }

    /**
     * Also hides serviceError; equality and hashing still use it because they read it from inside
     * the class.
     */
    class SendersYearlyLimitExceeded(private val serviceError: ServiceError) : PaymentError() {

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
}
