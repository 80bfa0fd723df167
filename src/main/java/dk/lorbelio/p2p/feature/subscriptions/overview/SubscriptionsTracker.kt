/*
 * Turns subscription screen events into SubscriptionAction tracking events and sends each one
 * through the TrackingManager passed in by the caller. The object holds no state, so each call
 * builds and sends exactly one event. Nullable inputs become defaults: an empty string for missing
 * ids, names and plans, 0.0 for a missing amount and 0 for a missing card count. Status and
 * payment source strings are mapped to enum values by exact, case-sensitive matching, and any
 * other value becomes Unknown.
 */
package dk.lorbelio.p2p.feature.subscriptions.overview

import app.action.HelpLink
import app.action.MessageKind
import app.action.PaymentFailureReason
import app.action.PaymentInstrument as PaymentSourceType
import app.action.PickerType
import app.action.SelectedFrom
import app.action.SubscriptionAction
import app.action.SubscriptionStatus
import app.action.TabType
import app.mvi.TrackingManager
import dk.lorbelio.p2p.feature.repository.paymentsources.PaymentSource
import dk.lorbelio.p2p.feature.repository.paymentsources.toPaymentSourceType
import dk.lorbelio.p2p.service.model.recurring.Merchant
import dk.lorbelio.p2p.service.model.recurring.Payment

object SubscriptionsTracker {
    fun trackAgreementPayment(
        tracker: TrackingManager,
        agreementId: String,
        merchant: Merchant,
        payment: Payment,
        forMobilePayOneTimePayment: Boolean,
        source: PaymentSource?
    ) {
        // A null amount is tracked as 0.0 and a null plan as an empty string, so a missing amount
        // looks the same as a zero amount. The payment source may be null, and toPaymentSourceType
        // is called on that nullable value.
        tracker.track(
            SubscriptionAction.AgreementAction.AcceptAgreement(
                agreementId = agreementId,
                merchantName = merchant.name,
                merchantId = merchant.id,
                amount = payment.amount?.toDouble() ?: 0.0,
                isOneOffPayment = forMobilePayOneTimePayment,
                frequency = payment.frequency,
                plan = payment.plan ?: "",
                paymentSourceType = source.toPaymentSourceType()
            )
        )
    }

    fun trackTabChanged(
        tracker: TrackingManager,
        merchant: Merchant?,
        agreementId: String?,
        changeTabTo: TabType,
        subscriptionStatus: String?,
    ) {
        // With no merchant, the id and name are sent as empty strings. A null status becomes "",
        // which maps to Unknown.
        tracker.track(
            SubscriptionAction.AgreementAction.ChangeSubscriptionsAgreementOverviewTab(
                merchantId = merchant?.id ?: "",
                merchantName = merchant?.name ?: "",
                agreementId = agreementId ?: "",
                changeTabTo = changeTabTo,
                subscriptionStatus = (subscriptionStatus ?: "").toAgreementStatus()
            )
        )
    }

    fun trackSearch(tracker: TrackingManager, searchKey: String?) {
        // A null search key is sent as an empty string.
        tracker.track(
            SubscriptionAction.SearchAction.CompleteSearch(
                lastSearchKey = searchKey ?: ""
            )
        )
    }

    fun trackPaymentSourceSelected(tracker: TrackingManager, paymentSource: String) {
        // The source name is matched exactly: "Card" maps to Card, but "card" maps to Unknown.
        tracker.track(
            SubscriptionAction.AgreementAction.ChangeAgreementPaymentSource(
                changeSourceTo = paymentSource.asPaymentSourceType()
            )
        )
    }

    fun trackPaymentDetails(
        tracker: TrackingManager,
        merchant: Merchant,
        payment: Payment,
        forMobilePayOneTimePayment: Boolean
    ) {
        // Uses the same amount and plan defaults as the accept event, but sends no agreement id
        // and no payment source.
        tracker.track(
            SubscriptionAction.AgreementAction.ConfirmAgreement(
                merchantId = merchant.id,
                merchantName = merchant.name,
                amount = payment.amount?.toDouble() ?: 0.0,
                isOneOffPayment = forMobilePayOneTimePayment,
                frequency = payment.frequency,
                plan = payment.plan ?: ""
            )
        )
    }

    fun trackPaymentStarted(
        tracker: TrackingManager,
        merchant: Merchant,
        payment: Payment,
        forMobilePayOneTimePayment: Boolean,
        kind: MessageKind,
    ) {
        // The message kind is passed through unchanged as startFrom.
        tracker.track(
            SubscriptionAction.AgreementAction.StartNewAgreement(
                merchantId = merchant.id,
                merchantName = merchant.name,
                amount = payment.amount?.toDouble() ?: 0.0,
                isOneOffPayment = forMobilePayOneTimePayment,
                frequency = payment.frequency,
                plan = payment.plan ?: "",
                startFrom = kind
            )
        )
    }

    fun trackMerchantSelected(tracker: TrackingManager, merchant: Merchant, selectedFrom: SelectedFrom) {
        tracker.track(
            SubscriptionAction.MerchantAction.OpenSubscriptionMerchant(
                merchantId = merchant.id,
                merchantName = merchant.name,
                selectedFrom = selectedFrom
            )
        )
    }

    /**
     * JvmStatic lets Java callers call this on SubscriptionsTracker directly. It sends the exit
     * event for the confirm step, ExitConfirmAgreement.
     */
    @JvmStatic
    fun trackMerchantExitOne(tracker: TrackingManager, merchant: Merchant, exitReason: PaymentFailureReason) {
        tracker.track(
            SubscriptionAction.AgreementAction.ExitConfirmAgreement(
                merchantId = merchant.id,
                merchantName = merchant.name,
                exitReason = exitReason
            )
        )
    }

    /**
     * Same fields as trackMerchantExitOne, but it sends ExitStartNewAgreement instead.
     */
    @JvmStatic
    fun trackMerchantExitTwo(tracker: TrackingManager, merchant: Merchant, exitReason: PaymentFailureReason) {
        tracker.track(
            SubscriptionAction.AgreementAction.ExitStartNewAgreement(
                merchantId = merchant.id,
                merchantName = merchant.name,
                exitReason = exitReason
            )
        )
    }

    fun trackSubscriptionListOpened(tracker: TrackingManager) {
        // Sends no merchant data, only a search input tap with the SubscriptionList picker type.
        tracker.track(SubscriptionAction.SearchAction.TapSearchInput(PickerType.SubscriptionList))
    }

    fun trackAgreementTapped(
        tracker: TrackingManager,
        tapOn: HelpLink,
        merchant: Merchant,
        agreementId: String,
        subscriptionStatus: String
    ) {
        // The status string goes through toAgreementStatus, so "Potential" maps to Potential and
        // an unrecognised string maps to Unknown.
        tracker.track(
            SubscriptionAction.AgreementAction.ExploreAgreement(
                tapOn = tapOn,
                merchantId = merchant.id,
                merchantName = merchant.name,
                agreementId = agreementId,
                subscriptionStatus = subscriptionStatus.toAgreementStatus()
            )
        )
    }

    fun trackAgreementViewed(
        tracker: TrackingManager,
        agreementId: String,
        merchant: Merchant,
        agreementStatus: SubscriptionStatus,
        selectedFrom: SelectedFrom
    ) {
        // The caller already supplies a SubscriptionStatus, so no string mapping happens here.
        tracker.track(
            SubscriptionAction.MerchantAction.ViewSubscriptionMerchant(
                merchantId = merchant.id,
                merchantName = merchant.name,
                subscriptionStatus = agreementStatus,
                agreementId = agreementId,
                selectedFrom = selectedFrom
            )
        )
    }

    fun trackAgreementUpdated(tracker: TrackingManager, merchant: Merchant, numberOfActionCards: Int?, subscriptionStatus: String, agreementId: String) {
        // Sends OpenAgreement. A null action card count is tracked as 0.
        tracker.track(
            SubscriptionAction.AgreementAction.OpenAgreement(
                merchantId = merchant.id,
                merchantName = merchant.name,
                numberOfActionCards = numberOfActionCards ?: 0,
                subscriptionStatus = subscriptionStatus.toAgreementStatus(),
                agreementId = agreementId,
            )
        )
    }


    fun trackAgreementOpened(
        tracker: TrackingManager,
        merchant: Merchant?,
        agreementId: String
    ) {
        // Sends a DeleteAgreement event. A null merchant gives an empty id and name, while the
        // agreement id is required.
        tracker.track(
            SubscriptionAction.AgreementAction.DeleteAgreement(
                merchantId = merchant?.id ?: "",
                merchantName = merchant?.name ?: "",
                agreementId = agreementId
            )
        )
    }

    // "Accepted" agreements are tracked as active
    private fun String.toAgreementStatus(): SubscriptionStatus {
        // Only these three exact strings are recognised, so "accepted", "" or any other value maps
        // to Unknown.
        return when (this) {
            "Potential" -> SubscriptionStatus.Potential
            "Accepted" -> SubscriptionStatus.Active
            "Canceled" -> SubscriptionStatus.Canceled
            else -> SubscriptionStatus.Unknown
        }
    }

    private fun String.asPaymentSourceType(): PaymentSourceType {
        // Covers only two source names; every other string, including an empty one, maps to
        // Unknown.
        return when (this) {
            "Card" -> PaymentSourceType.Card
            "SendingAccount" -> PaymentSourceType.SendingAccount
            else -> PaymentSourceType.Unknown
        }
    }
}
