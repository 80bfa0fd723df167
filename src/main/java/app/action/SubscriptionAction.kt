/*
 * Defines the events of the subscription screens as one sealed hierarchy of immutable classes that
 * all implement Event. The events fall into five nested sealed groups: merchant, payment,
 * agreement, search and flow. Payment and flow events pass their shared fields to the group's
 * constructor as a nested CommonData value, exposed as commonData, and each of their variants adds
 * at most an exit reason. Because every level is sealed, a when over SubscriptionAction or over
 * any one group can be exhaustive without an else branch.
 */
package app.action

import app.mvi.Event

/**
 * As a sealed class, its subclasses can only be declared in this package and module.
 */
sealed class SubscriptionAction : Event {

    // Merchant action
    sealed class MerchantAction : SubscriptionAction() {
        /**
         * Carries the subscription status and agreement id on top of the three fields that
         * OpenSubscriptionMerchant carries.
         */
        data class ViewSubscriptionMerchant(
            val merchantId: String,
            val merchantName: String,
            val subscriptionStatus: SubscriptionStatus,
            val agreementId: String,
            val selectedFrom: SelectedFrom
        ) : MerchantAction()


        data class OpenSubscriptionMerchant(
            val merchantId: String,
            val merchantName: String,
            val selectedFrom: SelectedFrom
        ) : MerchantAction()
    }

    // Payment action
    sealed class PaymentAction(val commonData: CommonData) : SubscriptionAction() {
        /**
         * As a data class, it can produce the data for a following event through copy, for example
         * commonData.copy(paymentAmount = 0.0), leaving the other fields as they are.
         */
        data class CommonData(
            val merchantName: String,
            val paymentAmount: Double,
            val paymentSourceType: PaymentInstrument,
            val isWithInvoice: Boolean,
            val agreementId: String
        )

        /**
         * A plain class rather than a data class, so equals and hashCode compare identity: two
         * PaymentNextAction instances built from equal commonData are not equal.
         */
        class PaymentNextAction(commonData: CommonData) : PaymentAction(commonData)
        /**
         * exitReason is the only field this group adds beyond commonData.
         */
        class PaymentExitAction(
            commonData: CommonData, val exitReason: PaymentFailureReason
        ) : PaymentAction(commonData)

        class PaymentBackAction(commonData: CommonData) : PaymentAction(commonData)
        class PaymentOpenAction(commonData: CommonData) : PaymentAction(commonData)
    }

    // Agreement Action
    sealed class AgreementAction : SubscriptionAction() {
        data class OpenAgreement(
            val merchantId: String,
            val merchantName: String,
            val numberOfActionCards: Int,
            val subscriptionStatus: SubscriptionStatus,
            val agreementId: String
        ) : AgreementAction()

        data class ExploreAgreement(
            val tapOn: HelpLink,
            val merchantId: String,
            val merchantName: String,
            val agreementId: String,
            val subscriptionStatus: SubscriptionStatus
        ) : AgreementAction()

        data class DeleteAgreement(
            val merchantId: String, val merchantName: String, val agreementId: String
        ) : AgreementAction()

        data class ManageAgreement(
            val merchantId: String, val merchantName: String, val agreementId: String
        ) : AgreementAction()

        data class ManageAgreementNotification(
            val merchantId: String,
            val merchantName: String,
            val agreementId: String,
            val notificationsTurnedOn: Boolean
        ) : AgreementAction()


        /**
         * The only agreement event with no merchant or agreement id; it holds just the instrument
         * being switched to.
         */
        data class ChangeAgreementPaymentSource(val changeSourceTo: PaymentInstrument) : AgreementAction()

        data class ChangeSubscriptionsAgreementOverviewTab(
            val merchantId: String,
            val merchantName: String,
            val agreementId: String,
            val changeTabTo: TabType,
            val subscriptionStatus: SubscriptionStatus
        ) : AgreementAction()


        // Start New agreement
        data class StartNewAgreement(
            val merchantId: String,
            val merchantName: String,
            val amount: Double,
            val isOneOffPayment: Boolean,
            val frequency: Int,
            val plan: String,
            val startFrom: MessageKind
        ) : AgreementAction()

        /**
         * Carries only the merchant and the reason, none of the amount, frequency or plan fields
         * of StartNewAgreement.
         */
        data class ExitStartNewAgreement(
            val merchantId: String,
            val merchantName: String,
            val exitReason: PaymentFailureReason
        ) : AgreementAction()

        // Confirm Agreement
        data class ConfirmAgreement(
            val merchantId: String,
            val merchantName: String,
            val amount: Double,
            val isOneOffPayment: Boolean,
            val frequency: Int,
            val plan: String
        ) : AgreementAction()

        data class ExitConfirmAgreement(
            val merchantId: String,
            val merchantName: String,
            val exitReason: PaymentFailureReason
        ) : AgreementAction()

        /**
         * Holds every field of ConfirmAgreement plus agreementId and paymentSourceType;
         * merchantName comes before merchantId here, and both are String, so positional arguments
         * must follow this order.
         */
        data class AcceptAgreement(
            val agreementId: String,
            val merchantName: String,
            val merchantId: String,
            val amount: Double,
            val isOneOffPayment: Boolean,
            val frequency: Int,
            val plan: String,
            val paymentSourceType: PaymentInstrument
        ) : AgreementAction()
    }


    // Subscription search bar actions
    sealed class SearchAction : SubscriptionAction() {
        data class TapSearchInput(val searchIn: PickerType) : SearchAction()

        /**
         * lastSearchKey is stored as given; nothing here rejects an empty key.
         */
        data class CompleteSearch(val lastSearchKey: String) : SearchAction()
    }


    // Flow actions
    sealed class FlowAction(val commonData: CommonData) : SubscriptionAction() {
        /**
         * merchantId, merchantName and paymentAmount may be null here, while every field of
         * PaymentAction.CommonData is non-null; agreementId stays non-null in both.
         */
        data class CommonData(
            val merchantId: String?,
            val merchantName: String?,
            val paymentAmount: Double?,
            val paymentSourceType: PaymentInstrument,
            val isWithInvoice: Boolean,
            val flowType: DeviceMode,
            val agreementId: String,
            val flowStart: MessageKind
        )

        /**
         * Like the payment variants, the flow variants compare by identity, not by commonData.
         */
        class FlowNextAction(commonData: CommonData) : FlowAction(commonData)
        class FlowExitAction(
            commonData: CommonData, val exitReason: PaymentFailureReason
        ) : FlowAction(commonData)

        class FlowBackAction(commonData: CommonData) : FlowAction(commonData)
        class FlowOpenAction(commonData: CommonData) : FlowAction(commonData)
    }
}
