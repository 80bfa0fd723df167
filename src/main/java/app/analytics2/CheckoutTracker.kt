/*
 * Turns checkout payment-flow events into analytics calls on the injected MixpanelTracker. onEvent
 * is the only entry point: it drops anything that is not a PaymentFlowEvent and sends each subtype
 * either to a fixed-name trackAndToast call or to a private track method. Most payment-detail
 * events share one property list from buildCommonProperties, and each method appends its own
 * extras before spreading the list into trackWithProperties. Completed payments also update people
 * properties, and every payment-detail and logo event carries the same superProperties instance
 * tagging the online product type.
 */
package app.analytics2

import app.action.NavigationDestination
import app.action.PaymentFlowEvent
import app.action.PaymentFlowEvent.ConfirmPayment
import app.action.PaymentFlowEvent.ExitConfirmPayment
import app.action.PaymentFlowEvent.Initial
import app.action.PaymentFlowEvent.PaymentCompleted
import app.action.PaymentFlowEvent.PaymentDetails
import app.action.PaymentFlowEvent.PaymentNavigation
import app.action.PaymentFlowEvent.ReceiveAmount
import app.action.PaymentFlowEvent.UserAction
import app.action.PaymentFlowEvent.ViewMerchantLogo
import app.action.PaymentFlowEvent.ViewMerchantLogoPlaceholder
import app.action.PaymentInstrument
import app.analytics.properties.AddressTypeAttribute
import app.analytics.properties.AddressTypeProperty
import app.analytics.properties.AlternateDeliveryAddressAttribute
import app.analytics.properties.BackendTypeProperty
import app.analytics.properties.CardTypeProperty
import app.analytics.properties.CompletedPaymentsCountAttribute
import app.analytics.properties.CurrencyAttribute
import app.analytics.properties.ErrorCodeProperty
import app.analytics.properties.ErrorDetailsProperty
import app.analytics.properties.ExitReasonProperty
import app.analytics.properties.FailedUrlProperty
import app.analytics.properties.FirstCompletedOnlinePaymentDateProperty
import app.analytics.properties.FirstCompletedPaymentDateProperty
import app.analytics.properties.HttpStatusCodeAttribute
import app.analytics.properties.IsCheckoutAttribute
import app.analytics.properties.LastCompletedOnlinePaymentProperty
import app.analytics.properties.LastCompletedPaymentProperty
import app.analytics.properties.LogoHeightAttribute
import app.analytics.properties.LogoUrlProperty
import app.analytics.properties.LogoWidthAttribute
import app.analytics.properties.MerchantNameProperty
import app.analytics.properties.MerchantPaymentCountProperty
import app.analytics.properties.OnlinePaymentCountAttribute
import app.analytics.properties.PaymentAmountAttribute
import app.analytics.properties.PaymentIdProperty
import app.analytics.properties.PaymentSourceTypeAttribute
import app.analytics.properties.TrackerProductTypeProperty
import app.analytics.properties.PspNameProperty
import app.analytics.properties.RequestIdAttribute
import app.analytics.properties.ThreeDsUrlProperty
import app.analytics.properties.UseAppAddressDataProperty
import app.core.base.MixpanelTracker
import app.core.base.Property
import app.format.TimeDefaults
import app.mvi.AnalyticsListener
import app.mvi.Event
import util.exhaustive

class CheckoutTracker(
    private val mixpanel: MixpanelTracker,
): AnalyticsListener {

    /**
     * One shared property instance that tags events as the Online product; it goes into the common
     * list and both logo events, but not into any 3DS event.
     */
    private val superProperties = TrackerProductTypeProperty(NavigationDestination.Online)

    /**
     * Builds the eight properties every payment-detail event reports, then appends isCheckout and
     * pspName only when they are non-null, so the list holds 8 to 10 entries: 8 with both null, 10
     * with both set. A MutableList is returned so callers can append their own extras before
     * tracking.
     */
    private fun buildCommonProperties(event: PaymentDetails): MutableList<Property<*>> {
        val list = mutableListOf<Property<*>>(
            MerchantNameProperty(event.merchantName),
            PaymentAmountAttribute(event.paymentAmount),
            CurrencyAttribute(event.currency),
            PaymentSourceTypeAttribute(event.paymentSourceType),
            superProperties,
            BackendTypeProperty(event.backendType),
            RequestIdAttribute(event.requestId),
            PaymentIdProperty(event.paymentId),
        )
        event.isCheckout?.let { isCheckout -> list.add(IsCheckoutAttribute(isCheckout)) }
        event.pspName?.let { list.add(PspNameProperty(it)) }
        return list
    }

    private fun trackConfirmPayment(event: ConfirmPayment) {
        val list = buildCommonProperties(event)
        // Only card payments add a CardTypeProperty; any other instrument leaves the list as
        // buildCommonProperties built it.
        if (event.paymentSourceType == PaymentInstrument.Card) {
            list.add(CardTypeProperty(event.cardType))
        }
        // The spread turns the list into the vararg form that trackWithProperties takes.
        mixpanel.trackWithProperties("Confirm Payment", *list.toTypedArray())
    }

    /**
     * Reports the common properties with the exit reason appended as the last entry.
     */
    private fun trackExitConfirmPayment(event: ExitConfirmPayment) {
        val list = buildCommonProperties(event)
        list.add(ExitReasonProperty(event.exitReason))
        mixpanel.trackWithProperties("Exit Confirm Payment", *list.toTypedArray())
    }

    private fun trackPaymentCompleted(event: PaymentCompleted) {
        // The date is read once and reused, so the general and online first and last completion
        // properties written below all carry one identical value.
        val calendarDate = TimeDefaults.defaultDuration()
        // First-date properties go through setPeoplePropertyOnce and last-date properties through
        // setPeopleProperty, both for the general properties here and for the online ones below.
        mixpanel.setPeoplePropertyOnce(FirstCompletedPaymentDateProperty(calendarDate))
        mixpanel.setPeopleProperty(LastCompletedPaymentProperty(calendarDate))
        // Each completion adds 1.0 to three counters: completed payments, merchant payments and
        // online payments. Three completions raise each counter by 3.0.
        mixpanel.incrementPeopleProperty(CompletedPaymentsCountAttribute(1.0))

        mixpanel.setPeoplePropertyOnce(FirstCompletedOnlinePaymentDateProperty(calendarDate))
        mixpanel.setPeopleProperty(LastCompletedOnlinePaymentProperty(calendarDate))
        mixpanel.incrementPeopleProperty(MerchantPaymentCountProperty(1.0))
        mixpanel.incrementPeopleProperty(OnlinePaymentCountAttribute(1.0))

        // The people updates above run before the event itself is tracked, and the card-type rule
        // matches trackConfirmPayment.
        val list = buildCommonProperties(event)
        if (event.paymentSourceType == PaymentInstrument.Card) {
            list.add(CardTypeProperty(event.cardType))
        }
        mixpanel.trackWithProperties("Payment Completed", *list.toTypedArray())
    }

    private fun trackReceiveAmount(event: ReceiveAmount) {
        val properties = buildCommonProperties(event)
        mixpanel.trackWithProperties("Receive Amount", *properties.toTypedArray())
    }

    /**
     * Builds the payment id, request id and URL once and spreads them into whichever 3DS event the
     * subtype selects; only Exit and RetryToastIsShown append further properties.
     */
    private fun trackThreeDs(event: PaymentNavigation) {
        val threeDsProperties = arrayOf(
            PaymentIdProperty(event.paymentId),
            RequestIdAttribute(event.requestId),
            ThreeDsUrlProperty(event.url)
        )
        // Optional retry details are passed as null when absent. The HTTP status becomes an Int,
        // and the error code is converted to Int and then back to a String. Using the when as the
        // receiver of exhaustive makes it an expression, so Kotlin requires a branch for every
        // PaymentNavigation subtype.
        when (event) {
            is PaymentNavigation.Start -> mixpanel.trackWithProperties(
                "Start 3DS",
                *threeDsProperties
            )
            is PaymentNavigation.CompleteAtIntegrator -> mixpanel.trackWithProperties(
                "Complete 3DS At Integrator",
                *threeDsProperties
            )
            is PaymentNavigation.Complete -> mixpanel.trackWithProperties(
                "Complete 3DS",
                *threeDsProperties
            )
            is PaymentNavigation.ExitDialogIsShown -> mixpanel.trackWithProperties(
                "Exit 3DS Dialog Is Shown",
                *threeDsProperties
            )
            is PaymentNavigation.ExitDialogIsDismissed -> mixpanel.trackWithProperties(
                "Exit 3DS Dialog Is Dismissed ",
                *threeDsProperties
            )
            is PaymentNavigation.Exit -> mixpanel.trackWithProperties(
                "Exit 3DS",
                *threeDsProperties,
                ExitReasonProperty(event.exitReason),
            )
            is PaymentNavigation.RetryToastIsShown -> mixpanel.trackWithProperties(
                "Retry 3DS Toast Is Shown",
                *threeDsProperties,
                event.failedUrl?.let { FailedUrlProperty(it) },
                event.httpStatusCode?.let { HttpStatusCodeAttribute(it.toInt()) },
                event.errorCode?.let { ErrorCodeProperty(it.toInt().toString()) },
            )
            is PaymentNavigation.Retry -> mixpanel.trackWithProperties(
                "Retry 3DS",
                *threeDsProperties
            )
        }.exhaustive
    }

    /**
     * Reports the merchant name, logo URL and online tag. pspName, width and height are passed as
     * null when missing, and width and height are converted with toInt.
     */
    private fun trackMerchantLogo(event: ViewMerchantLogo) {
        mixpanel.trackWithProperties(
            "View Merchant Logo",
            MerchantNameProperty(event.merchantName),
            event.pspName?.let { PspNameProperty(it) },
            LogoUrlProperty(event.logoUrl),
            superProperties,
            event.logoWidth?.let { LogoWidthAttribute(it.toInt()) },
            event.logoHeight?.let { LogoHeightAttribute(it.toInt()) },
        )
    }

    /**
     * Has the same shape as trackMerchantLogo, with optional error details in place of the logo
     * dimensions.
     */
    private fun trackMerchantLogoPlaceholder(event: ViewMerchantLogoPlaceholder) {
        mixpanel.trackWithProperties(
            "View Merchant Logo Placeholder",
            MerchantNameProperty(event.merchantName),
            event.pspName?.let { PspNameProperty(it) },
            LogoUrlProperty(event.logoUrl),
            superProperties,
            event.errorDetails?.let { ErrorDetailsProperty(it) },
        )
    }

    /**
     * Each PaymentFlowEvent subtype maps to exactly one tracked name, taken from this table rather
     * than from the subtype's name, so changing a string here changes what is reported.
     */
    override fun onEvent(event: Event) {
        // Events of any other type return without tracking anything.
        if (event !is PaymentFlowEvent) return
        // Several address events carry one boolean. EditCheckoutAddress and ContinueToPayment both
        // report isHomeAddress, but through different property classes.
        when (event) {
            is ReceiveAmount -> trackReceiveAmount(event)
            is ConfirmPayment -> trackConfirmPayment(event)
            is ExitConfirmPayment -> trackExitConfirmPayment(event)
            is PaymentCompleted -> trackPaymentCompleted(event)
            is Initial -> mixpanel.trackAndToast("Cancel Payment")
            is PaymentNavigation -> trackThreeDs(event)
            is ViewMerchantLogo -> trackMerchantLogo(event)
            is ViewMerchantLogoPlaceholder -> trackMerchantLogoPlaceholder(event)
            is UserAction.BackToPaymentMethods -> mixpanel.trackAndToast("View Checkout Welcome Screen")
            is UserAction.CloseScreen -> mixpanel.trackAndToast("View Enter Your Home Address Screen")
            is UserAction.TapContinueInEnterYouHomeAddressScreen -> mixpanel.trackWithProperties("Tap Continue In Enter Your Home Address Screen", UseAppAddressDataProperty(event.useMobilePayAddressData))
            is UserAction.ViewCheckoutTransferInformationScreen -> mixpanel.trackWithProperties("View Checkout Transfer Information Screen", AlternateDeliveryAddressAttribute(event.isAlternativeDeliveryAddressAvailable))
            is UserAction.EditCheckoutAddress -> mixpanel.trackWithProperties("Edit Checkout Address", AddressTypeAttribute(event.isHomeAddress))
            is UserAction.ConfirmAddress -> mixpanel.trackAndToast("Change delivery address")
            is UserAction.DismissDialog -> mixpanel.trackAndToast("Add Delivery Address")
            is UserAction.ContinueAction -> mixpanel.trackAndToast("Successfully Add Delivery Address")
            is UserAction.SubmitAction -> mixpanel.trackAndToast("Tap Help")
            is UserAction.ContinueToPayment -> mixpanel.trackWithProperties("Continue to Payment", AddressTypeProperty(event.isHomeAddress))
        }.exhaustive
    }
}
