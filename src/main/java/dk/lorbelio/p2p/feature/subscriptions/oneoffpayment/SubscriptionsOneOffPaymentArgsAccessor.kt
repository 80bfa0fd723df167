/*
 * Static helpers for the one-off payment fragment: the four getters each parse the fragment's
 * argument bundle again through SubscriptionsOneOffPaymentFragmentArgs.fromBundle and return one
 * field, and two factories build the receipt view model and receipt view. Because every getter
 * calls requireArguments and fromBundle, it throws if the fragment has no arguments or if any of
 * the four keys is missing.
 */
package dk.lorbelio.p2p.feature.subscriptions.oneoffpayment

import android.content.res.Resources
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.ReservationReceiptView
import dk.lorbelio.p2p.feature.activity.general.receipt.subscriptions.SubscriptionsReceiptViewModel
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.ui.recurring.SubscriptionsActivity

/**
 * Reads the one-off payment screen's navigation arguments and creates its receipt components.
 */
abstract class SubscriptionsOneOffPaymentArgsAccessor {
    companion object {
        @JvmStatic
        fun getAgreementId(fragment: SubscriptionsOneOffPaymentFragment): String =
            SubscriptionsOneOffPaymentFragmentArgs.fromBundle(fragment.requireArguments()).agreementId

        @JvmStatic
        fun isFromPush(fragment: SubscriptionsOneOffPaymentFragment): Boolean =
            SubscriptionsOneOffPaymentFragmentArgs.fromBundle(fragment.requireArguments()).isFromPush

        /**
         * No conversion happens; this compiles only because SubscriptionsActivity is itself a
         * ConfirmedCallback, so the same instance is returned under the callback type.
         */
        @JvmStatic
        fun asFragmentListener(activity: SubscriptionsActivity): SubscriptionsOneOffPaymentFragment.ConfirmedCallback = activity

        @JvmStatic
        fun getPaymentId(fragment: SubscriptionsOneOffPaymentFragment): String =
            SubscriptionsOneOffPaymentFragmentArgs.fromBundle(fragment.requireArguments()).paymentId

        @JvmStatic
        fun getShouldPrintReceipt(fragment: SubscriptionsOneOffPaymentFragment): Boolean =
            SubscriptionsOneOffPaymentFragmentArgs.fromBundle(fragment.requireArguments()).shouldPrintReceipt

        /**
         * The second constructor argument is fixed at false here; createAdapter likewise fixes its
         * last argument.
         */
        @JvmStatic
        fun createViewModel(resources: Resources): SubscriptionsReceiptViewModel = SubscriptionsReceiptViewModel(resources, false)

        @JvmStatic
        fun createAdapter(fragment: SubscriptionsOneOffPaymentFragment, viewModel: SubscriptionsReceiptViewModel, merchantLogos: UrlImageLoader): ReservationReceiptView =
            ReservationReceiptView(viewModel, fragment, merchantLogos, false)
    }
}
