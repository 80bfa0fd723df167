/*
 * Closed set of payment source failure kinds, each a data class wrapping the Throwable that caused
 * it.
 */
package dk.lorbelio.p2p.feature.service.paymentsources

/**
 * The base throwable is private, so callers read the cause through each subclass's public
 * throwable property, which is also what data-class equality and copy use.
 */
internal sealed class PaymentSourceFailure(private val throwable: Throwable) {

    data class InformationIncorrect internal constructor(
        val throwable: Throwable
    ) : PaymentSourceFailure(throwable)

    data class Inoperative internal constructor(
        val throwable: Throwable
    ) : PaymentSourceFailure(throwable)

    data class InvalidNumber internal constructor(
        val throwable: Throwable
    ) : PaymentSourceFailure(throwable)

    data class TechnicalError internal constructor(
        val throwable: Throwable
    ) : PaymentSourceFailure(throwable)

    data class RegisteredToMaximumNumberOfUsers internal constructor(
        val throwable: Throwable
    ) : PaymentSourceFailure(throwable)

    data class Unavailable internal constructor(
        val throwable: Throwable
    ) : PaymentSourceFailure(throwable)

    data class Unknown internal constructor(
        val throwable: Throwable
    ) : PaymentSourceFailure(throwable)
}
