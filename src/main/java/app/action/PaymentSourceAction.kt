/*
 * Declares the closed set of payment-source events, each an Event from app.mvi, that an MVI flow
 * can receive. Data-class variants carry the values a handler needs, such as card counts, bank
 * identifiers and source ids, while object variants carry nothing and exist as single shared
 * instances.
 */
package app.action

import app.mvi.Event

/**
 * Being sealed, every subtype is declared in this file, so a `when` expression over it needs no
 * else branch and must be extended whenever a variant is added.
 */
sealed class PaymentSourceAction : Event {
    /**
     * As a data class, two instances with equal counts and flag are equal and produce the same
     * hash code.
     */
    data class ViewPaymentSources(
        val numberOfPaymentCards: Int,
        val numberOfExpiredCards: Int,
        val numberOfSendingAccounts: Int,
        val hasReceivingAccount: Boolean
    ) : PaymentSourceAction()

    /**
     * A payload-free object, so every use refers to the same instance.
     */
    object LoadPaymentSources : PaymentSourceAction()

    data class CompleteAddNewPaymentSource(
        val paymentSourceType: PaymentInstrument,
        val bankIdentifier: String,
        val bankName: String,
        val paymentSourceId: String,
        val isFavorite: Boolean
    ) : PaymentSourceAction()

    data class ViewPaymentSource(
        val isPaymentSourceExpired: Boolean,
        val paymentSourceType: PaymentInstrument,
        val paymentSourceId: String
    ) : PaymentSourceAction()

    data class OpenPaymentSourcePicker(
        val numberOfPaymentCards: Int,
        val numberOfExpiredCards: Int,
        val numberOfSendingAccounts: Int
    ) : PaymentSourceAction()

    data class SelectPaymentSourceType(val paymentSourceType: PaymentInstrument) :
        PaymentSourceAction()

    object DismissAction : PaymentSourceAction()

    /**
     * paymentSourceState is a plain String, so the type system does not restrict which values it
     * may hold.
     */
    data class TapOnPaymentSource(
        val paymentSourceState: String,
        val paymentSourceType: PaymentInstrument,
        val paymentSourceId: String,
        val isAlreadySelected: Boolean
    ) : PaymentSourceAction()

    /**
     * These three payload-free objects are distinct types, so a handler can tell them apart even
     * though none carries data.
     */
    object RefreshPaymentSources : PaymentSourceAction()
    object RetryPaymentSources : PaymentSourceAction()
    object BackToPaymentSources : PaymentSourceAction()

    data class DeletePaymentSource(
        val paymentSourceType: PaymentInstrument,
        val bankIdentifier: String,
        val bankName: String,
        val paymentSourceId: String
    ) : PaymentSourceAction()

    /**
     * One type carries both outcomes, chosen by isValidationSuccessful.
     */
    data class CompleteBankValidation(
        val isValidationSuccessful: Boolean,
        val bankIdentifier: String,
        val bankName: String
    ) : PaymentSourceAction()

    data class ConfirmSendingAccountDetailsAndName(
        val bankIdentifier: String,
        val bankName: String
    ) : PaymentSourceAction()

    data class ReceiveInlineError(
        val errorMessage: String
    ) : PaymentSourceAction()

    data class EnterBankCode(
        val bankIdentifier: String,
        val bankName: String
    ) : PaymentSourceAction()

    object CancelPaymentSourceAction : PaymentSourceAction()

    data class ReceiveCardPspSuccessCallback(
        val ticket: String,
        val paymentSourceType: PaymentInstrument,
        val hasThreeDSecureParameters: Boolean
    ) : PaymentSourceAction()

    object InitPaymentSources : PaymentSourceAction()
}
