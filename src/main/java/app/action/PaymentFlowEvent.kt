/*
 * Defines the closed set of events a payment flow emits, each implementing Event from the MVI
 * layer. The events fall into three groups. Navigation steps all carry paymentId, requestId and
 * url. User actions carry no data or a single flag. Payment-stage events share fields through
 * PaymentDetails, so a consumer can read merchant, amount and identifiers without knowing the
 * concrete type. Because the hierarchy is sealed, a when over PaymentFlowEvent or a nested group
 * can be exhaustive without an else branch, and adding a subtype forces those when expressions to
 * be updated.
 */
package app.action

import app.mvi.Event

public sealed class PaymentFlowEvent : Event {
    /**
     * Initial is a singleton object carrying no data, so every reference is the same instance.
     */
    public object Initial : PaymentFlowEvent()

    /**
     * Each subtype must override the three abstract identifiers, so code holding any
     * PaymentNavigation can read paymentId, requestId and url without casting to a concrete step.
     */
    public sealed class PaymentNavigation : PaymentFlowEvent() {
        public abstract val paymentId: String
        public abstract val requestId: String
        public abstract val url: String

        public data class Start(
            override val paymentId: String,
            override val requestId: String,
            override val url: String,
        ) : PaymentNavigation()

        public data class CompleteAtIntegrator(
            override val paymentId: String,
            override val requestId: String,
            override val url: String,
        ) : PaymentNavigation()

        public data class Complete(
            override val paymentId: String,
            override val requestId: String,
            override val url: String,
        ) : PaymentNavigation()

        public data class ExitDialogIsDismissed(
            override val paymentId: String,
            override val requestId: String,
            override val url: String,
        ) : PaymentNavigation()

        public data class ExitDialogIsShown(
            override val paymentId: String,
            override val requestId: String,
            override val url: String,
        ) : PaymentNavigation()

        /**
         * Adds exitReason to the shared identifiers; as a data class, two Exit events are equal
         * only if their reasons are equal too.
         */
        public data class Exit(
            override val paymentId: String,
            override val requestId: String,
            override val url: String,
            val exitReason: PaymentFailureReason,
        ) : PaymentNavigation()

        /**
         * failedUrl, httpStatusCode and errorCode are each nullable on their own, so a consumer
         * must handle any combination of them being absent; failedUrl is a separate field from the
         * shared url.
         */
        public data class RetryToastIsShown(
            override val paymentId: String,
            override val requestId: String,
            override val url: String,
            val failedUrl: String?,
            val httpStatusCode: Int?,
            val errorCode: Int?,
        ) : PaymentNavigation()

        public data class Retry(
            override val paymentId: String,
            override val requestId: String,
            override val url: String,
        ) : PaymentNavigation()
    }

    /**
     * Actions without data are objects, while those with a flag are data classes, so two actions
     * of the same type are equal only when their flags match.
     */
    public sealed class UserAction : PaymentFlowEvent() {
        public object DismissDialog : UserAction()
        public object CloseScreen : UserAction()
        public object BackToPaymentMethods : UserAction()
        public data class EditCheckoutAddress(val isHomeAddress: Boolean) : UserAction()
        public data class ContinueToPayment(val isHomeAddress: Boolean) : UserAction()
        public object ConfirmAddress : UserAction()
        public object ContinueAction : UserAction()
        public object SubmitAction : UserAction()
        public data class TapContinueInEnterYouHomeAddressScreen(
            val useMobilePayAddressData: Boolean
        ) : UserAction()
        public data class ViewCheckoutTransferInformationScreen(
            val isAlternativeDeliveryAddressAvailable: Boolean
        ) : UserAction()
    }

    /**
     * paymentAmount is nullable here, unlike in ConfirmPayment and PaymentCompleted, so a received
     * amount may be missing; paymentId and requestId may also be null.
     */
    public data class ReceiveAmount(
        override val merchantName: String,
        override val paymentAmount: Double?,
        override val currency: String,
        override val paymentSourceType: PaymentInstrument,
        override val backendType: BackendSystem,

        override val paymentId: String?,
        override val requestId: String?,

        override val isCheckout: Boolean,
        override val pspName: String?,
    ) : PaymentFlowEvent(), PaymentDetails

    /**
     * Overrides paymentAmount as non-null Double, narrowing the interface's Double?, so code
     * holding a ConfirmPayment reads the amount without a null check while code holding
     * PaymentDetails still needs one.
     */
    public data class ConfirmPayment(
        override val merchantName: String,
        override val paymentAmount: Double,
        override val currency: String,
        override val paymentSourceType: PaymentInstrument?,
        override val backendType: BackendSystem,
        override val paymentId: String?,
        override val requestId: String?,

        val cardType: CardBrand?,
        override val isCheckout: Boolean,
        override val pspName: String?,
    ) : PaymentFlowEvent(), PaymentDetails

    /**
     * Same fields as ConfirmPayment except paymentSourceType, which is non-null here.
     */
    public data class PaymentCompleted(
        override val merchantName: String,
        override val paymentAmount: Double,
        override val currency: String,
        override val paymentSourceType: PaymentInstrument,
        override val backendType: BackendSystem,
        override val paymentId: String?,
        override val requestId: String?,

        val cardType: CardBrand?,
        override val isCheckout: Boolean,
        override val pspName: String?,
    ) : PaymentFlowEvent(), PaymentDetails

    /**
     * Every property except backendType is nullable, so the widest implementer,
     * ExitConfirmPayment, fits, and the other implementers narrow some of these to non-null types.
     * Being sealed, it can only be implemented in this module and package.
     */
    public sealed interface PaymentDetails {
        public val merchantName: String?
        public val paymentSourceType: PaymentInstrument?
        public val paymentAmount: Double?
        public val currency: String?

        public val backendType: BackendSystem
        /**
         * The other three implementers declare isCheckout non-null, so through this interface only
         * an ExitConfirmPayment can yield null.
         */
        public val isCheckout: Boolean?
        public val pspName: String?

        public val paymentId: String?
        public val requestId: String?
    }

    /**
     * Every detail except backendType and exitReason is nullable, so this event can be built
     * without merchant, amount, payment source or identifiers.
     */
    public data class ExitConfirmPayment(
        override val merchantName: String?,
        override val paymentAmount: Double?,
        override val currency: String?,
        override val paymentSourceType: PaymentInstrument?,
        val exitReason: PaymentFailureReason,
        override val backendType: BackendSystem,
        override val paymentId: String?,
        override val requestId: String?,
        override val isCheckout: Boolean?,
        override val pspName: String?,
    ) : PaymentFlowEvent(), PaymentDetails

    /**
     * Viewing merchant logo to be displayed on payment screen.
     */
    public data class ViewMerchantLogo(
        val merchantName: String,
        val pspName: String?,
        val logoUrl: String,
        val logoWidth: Int?,
        val logoHeight: Int?
    ) : PaymentFlowEvent()

    /**
     * A placeholder image has been displayed in place of merchant logo in payment screen.
     */
    public data class ViewMerchantLogoPlaceholder(
        val merchantName: String,
        val pspName: String?,
        val logoUrl: String,
        val errorDetails: String?
    ) : PaymentFlowEvent()
}
