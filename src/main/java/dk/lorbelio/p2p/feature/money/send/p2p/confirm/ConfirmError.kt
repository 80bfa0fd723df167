/*
 * Classifies the failures a P2P confirm call can end in as one sealed hierarchy, where every case
 * wraps the ServiceError it came from. Because ConfirmError is sealed, a Kotlin when over it can
 * be exhaustive without an else branch, so adding a case makes such a when stop compiling until
 * the case is handled. Each case is a data class with serviceError as its only constructor
 * property, so two values are equal only when they are the same case and their serviceError values
 * are equal.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import dk.lorbelio.p2p.service.model.ServiceError

/**
 * Common errors for Confirm P2P endpoints
 */
sealed class ConfirmError{
    /**
     * Being abstract and overridden by every case, this lets a caller read the underlying service
     * error from any ConfirmError without first matching its case.
     */
    abstract val serviceError: ServiceError

    /**
     * These three cases split limit failures by party and period: daily for the sender, yearly for
     * the sender or the receiver.
     */
    data class SenderDailyLimitsReached(override val serviceError: ServiceError): ConfirmError()
    data class ReceiverYearlyLimitsReached(override val serviceError: ServiceError): ConfirmError()
    data class SenderYearlyLimitsReached(override val serviceError: ServiceError): ConfirmError()
    data class HighRiskActionError(override val serviceError: ServiceError): ConfirmError()
    /**
     * The cases from here down to SenderNotActivated are about the receiver, the pairing of sender
     * and receiver, or the sender's own state.
     */
    data class ReceiverDoesNotHaveAnAccount(override val serviceError: ServiceError): ConfirmError()
    data class ReceiverIsBlocked(override val serviceError: ServiceError): ConfirmError()
    data class ReceiverAccountIsClosed(override val serviceError: ServiceError): ConfirmError()
    data class ReceiverReachedDepositLimit(override val serviceError: ServiceError): ConfirmError()
    data class ReceiverAccountIsBlockedInMobilePay(override val serviceError: ServiceError): ConfirmError()
    data class CouldNotResolveReceiverCountry(override val serviceError: ServiceError): ConfirmError()
    data class SenderAndReceiverAreTheSame(override val serviceError: ServiceError): ConfirmError()
    data class SenderAndReceiverFromDifferentCountries(override val serviceError: ServiceError): ConfirmError()
    data class SenderNotActivated(override val serviceError: ServiceError): ConfirmError()
    data class PaymentSourceTypeNotSupported(override val serviceError: ServiceError): ConfirmError()
    /**
     * The card cases keep distinct failure kinds apart, so a handler can react to an expired card
     * differently from a declined one.
     */
    data class CardNotFound(override val serviceError: ServiceError): ConfirmError()
    data class CardBlockedOrInsufficientFunds(override val serviceError: ServiceError): ConfirmError()
    data class CardExpired(override val serviceError: ServiceError): ConfirmError()
    data class CardError(override val serviceError: ServiceError): ConfirmError()
    data class CardDeclined(override val serviceError: ServiceError): ConfirmError()
    data class CardRestricted(override val serviceError: ServiceError): ConfirmError()
    data class AccountBlocked(override val serviceError: ServiceError): ConfirmError()
    data class AccountClosed(override val serviceError: ServiceError): ConfirmError()
    data class SenderSsnInvalid(override val serviceError: ServiceError): ConfirmError()
    data class SenderSsnUnknown(override val serviceError: ServiceError): ConfirmError()
    data class CountryCodeNotFoundForSender(override val serviceError: ServiceError): ConfirmError()
    data class PaymentSourceNotFound(override val serviceError: ServiceError): ConfirmError()
    data class CurrencyMismatch(override val serviceError: ServiceError): ConfirmError()
    /**
     * These four cases are about payment participants, split into blocked, an unknown id, and a
     * token that is unknown or invalid.
     */
    data class PaymentParticipantBlocked(override val serviceError: ServiceError): ConfirmError()
    data class UnknownParticipantId(override val serviceError: ServiceError): ConfirmError()
    data class UnknownParticipantToken(override val serviceError: ServiceError): ConfirmError()
    data class InvalidParticipantToken(override val serviceError: ServiceError): ConfirmError()
    data class PaymentAmountLimitExceeded(override val serviceError: ServiceError): ConfirmError()
    data class FraudSuspected(override val serviceError: ServiceError): ConfirmError()
    data class PaymentTransactionCanceled(override val serviceError: ServiceError): ConfirmError()
    data class PaymentCreditCardCanceled(override val serviceError: ServiceError): ConfirmError()
    data class PaymentTransactionTimeout(override val serviceError: ServiceError): ConfirmError()

    /**
     * This case holds a ServiceError just as the specific cases do, so serviceError can still be
     * read after falling through to it.
     */
    data class GenericError(override val serviceError: ServiceError): ConfirmError()
}
