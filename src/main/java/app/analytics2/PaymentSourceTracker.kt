/*
 * Reports payment-source actions to Mixpanel and ignores any event that is not a
 * PaymentSourceAction. Most cases become one tracked event carrying identifiers such as source
 * type, source id, bank identifier and bank name. The two list-opening cases also write the user's
 * current card and account counts as people properties. LoadPaymentSources starts a timed event
 * under the same name that CompleteBankValidation later tracks, so that pairing relies on the load
 * case being seen first.
 */
package app.analytics2

import app.action.PaymentSourceAction
import app.analytics.properties.AlreadySelectedProperty
import app.analytics.properties.BankIdentifierProperty
import app.analytics.properties.BankNameProperty
import app.analytics.properties.ErrorMessageProperty
import app.analytics.properties.ExpiredCardCountProperty
import app.analytics.properties.FavouriteProperty
import app.analytics.properties.Has3DSecureAttribute
import app.analytics.properties.HasReceivingAccountAttribute
import app.analytics.properties.PaymentCardCountAttribute
import app.analytics.properties.PaymentSourceExpiredProperty
import app.analytics.properties.PaymentSourceIdProperty
import app.analytics.properties.PaymentSourceStateProperty
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.SendingAccountCountAttribute
import app.analytics.properties.TicketProperty
import app.analytics.properties.ValidationSuccessfulAttribute
import app.core.base.MixpanelTracker
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class PaymentSourceTracker(mixpanel: MixpanelTracker) : AnalyticsListener {

    private val tracker = mixpanel

    override fun onEvent(event: Event) {
        // Non-payment-source events return here; the check also smart-casts event so the branches
        // can read its fields.
        if (event !is PaymentSourceAction) return
        when (event) {
            is PaymentSourceAction.CompleteAddNewPaymentSource -> tracker.trackWithProperties(
                "Completes Add New Payment Source Flow",
                PaymentSourceTypeAttribute(event.paymentSourceType),
                BankIdentifierProperty(event.bankIdentifier),
                BankNameProperty(event.bankName),
                PaymentSourceIdProperty(event.paymentSourceId),
                FavouriteProperty(event.isFavorite)
            )

            is PaymentSourceAction.ViewPaymentSources -> {
                // Counts are written with setPeopleProperty rather than incrementPeopleProperty,
                // so they record the numbers reported by this event, for example 2 cards and 1
                // expired card, not a running total.
                tracker.setPeopleProperty(PaymentCardCountAttribute(event.numberOfPaymentCards))
                tracker.setPeopleProperty(ExpiredCardCountProperty(event.numberOfExpiredCards))
                tracker.setPeopleProperty(SendingAccountCountAttribute(event.numberOfSendingAccounts))
                // hasReceivingAccount goes to the people profile here and again onto the event
                // tracked below.
                tracker.setPeopleProperty(HasReceivingAccountAttribute(event.hasReceivingAccount))
                // Here the event is tracked after the people properties, while
                // OpenPaymentSourcePicker tracks first and then sets them.
                tracker.trackWithProperties(
                    "View Payment Sources",
                    HasReceivingAccountAttribute(event.hasReceivingAccount)
                )
            }

            is PaymentSourceAction.ViewPaymentSource -> tracker.trackWithProperties(
                "View Payment Source Details",
                PaymentSourceExpiredProperty(event.isPaymentSourceExpired),
                PaymentSourceTypeAttribute(event.paymentSourceType),
                PaymentSourceIdProperty(event.paymentSourceId)
            )

            is PaymentSourceAction.OpenPaymentSourcePicker -> {
                // Only three counts are set here; HasReceivingAccountAttribute is updated only by
                // ViewPaymentSources.
                tracker.trackAndToast("Open Payment Source Picker")
                tracker.setPeopleProperty(PaymentCardCountAttribute(event.numberOfPaymentCards))
                tracker.setPeopleProperty(ExpiredCardCountProperty(event.numberOfExpiredCards))
                tracker.setPeopleProperty(SendingAccountCountAttribute(event.numberOfSendingAccounts))
            }

            is PaymentSourceAction.ReceiveCardPspSuccessCallback -> tracker.trackWithProperties(
                "Receive CardPSP Success Call Back",
                TicketProperty(event.ticket),
                PaymentSourceTypeAttribute(event.paymentSourceType),
                Has3DSecureAttribute(event.hasThreeDSecureParameters)
            )

            is PaymentSourceAction.DeletePaymentSource -> tracker.trackWithProperties(
                "Delete Payment Source",
                PaymentSourceTypeAttribute(event.paymentSourceType),
                BankIdentifierProperty(event.bankIdentifier),
                BankNameProperty(event.bankName),
                PaymentSourceIdProperty(event.paymentSourceId)
            )

            is PaymentSourceAction.SelectPaymentSourceType -> tracker.trackWithProperties(
                "Select Payment Source Type",
                PaymentSourceTypeAttribute(event.paymentSourceType)
            )

            // Object cases such as this one carry no data, so they are matched by equality and
            // send just an event name.
            PaymentSourceAction.DismissAction -> tracker.trackAndToast("Tap Add New Payment Source Button")

            is PaymentSourceAction.TapOnPaymentSource -> tracker.trackWithProperties(
                "Tap On Payment Source",
                PaymentSourceStateProperty(event.paymentSourceState),
                PaymentSourceIdProperty(event.paymentSourceId),
                PaymentSourceTypeAttribute(event.paymentSourceType),
                AlreadySelectedProperty(event.isAlreadySelected)
            )

            // Like the other object cases, RefreshPaymentSources, RetryPaymentSources and
            // BackToPaymentSources send no properties.
            PaymentSourceAction.RefreshPaymentSources -> tracker.trackAndToast("View Receiving Account Details")

            PaymentSourceAction.RetryPaymentSources -> tracker.trackAndToast("Update Receiving Account Details")

            PaymentSourceAction.BackToPaymentSources -> tracker.trackAndToast("View Payment Source Type Picker")

            is PaymentSourceAction.ReceiveInlineError -> tracker.trackWithProperties(
                "Receive Inline Error",
                ErrorMessageProperty(event.errorMessage)
            )

            is PaymentSourceAction.EnterBankCode -> tracker.trackWithProperties(
                "Enter Bank Code",
                BankIdentifierProperty(event.bankIdentifier),
                BankNameProperty(event.bankName)
            )

            is PaymentSourceAction.ConfirmSendingAccountDetailsAndName -> tracker.trackWithProperties(
                "Confirm Sending Account Details and Name",
                BankIdentifierProperty(event.bankIdentifier),
                BankNameProperty(event.bankName)
            )

            // The string must stay identical to the name tracked in the CompleteBankValidation
            // branch; changing one without the other separates the timer start from the event it
            // should end on.
            PaymentSourceAction.LoadPaymentSources -> tracker.startTimedEvent("Complete Bank Validation")

            is PaymentSourceAction.CompleteBankValidation -> tracker.trackWithProperties(
                "Complete Bank Validation",
                ValidationSuccessfulAttribute(event.isValidationSuccessful),
                BankIdentifierProperty(event.bankIdentifier),
                BankNameProperty(event.bankName)
            )

            // These last two cases also pass only a fixed name, and every case of the when has its
            // own branch with no fallback.
            PaymentSourceAction.CancelPaymentSourceAction -> tracker.trackAndToast("Start Payment Card Scanning")

            PaymentSourceAction.InitPaymentSources -> tracker.trackAndToast("Paste Value")
        }.exhaustive()
    }
}
