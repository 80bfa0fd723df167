/*
 * Picks and builds the receipt delegate for the app-switch receipt fragment, and reads that
 * fragment's navigation arguments. createReceiptView tests the payment sub type and type against
 * TransactionRules in a fixed order and returns one of four delegates. All four get the same view
 * model, fragment and logo loader. The three getters parse the fragment's arguments bundle again
 * on every call.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.appswitch

import android.content.res.Resources
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.FailedReceiptView
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.PartialReservationReceiptView
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReceiptViewModel
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.ReservationReceiptView
import dk.lorbelio.p2p.feature.activity.general.p2b.appswitch.receiptcontrol.SuccessReceiptView
import dk.lorbelio.p2p.feature.base.mvvm.ReceiptFragmentDelegate
import dk.lorbelio.p2p.helper.TransactionRules
import dk.lorbelio.p2p.helper.imageloader.UrlImageLoader
import dk.lorbelio.p2p.service.model.PaymentWithDetails

abstract class AppSwitchReceipt {

    companion object {

        @JvmStatic
        fun createReceiptView(
            fragment: AppSwitchReceiptFragment,
            viewModel: ReceiptViewModel,
            merchantLogos: UrlImageLoader,
            payType:String,
            paySubType:String
        ): ReceiptFragmentDelegate<*, ReceiptViewModel, PaymentWithDetails> {

            val transactionRules = TransactionRules.getInstance()
            // The first rule that matches wins. A sub type that passes isKcKeKxTc gets the failed
            // view even if a later check would also match, and any payment matching none of the
            // rules falls through to the success view.
            return when {
                transactionRules.isKcKeKxTc(paySubType) -> FailedReceiptView(viewModel, fragment, merchantLogos)
                transactionRules.isApReturn(payType,paySubType) -> PartialReservationReceiptView(viewModel, fragment, merchantLogos)
                transactionRules.isApKr(payType,paySubType) -> ReservationReceiptView(viewModel, fragment, merchantLogos)
                else -> SuccessReceiptView(viewModel, fragment, merchantLogos)
            }
        }

        @JvmStatic
        fun createReceiptViewModel(resources: Resources): ReceiptViewModel {
            return ReceiptViewModel(resources)
        }

        @JvmStatic
        fun getPayKey(fragment: AppSwitchReceiptFragment): String {
            // requireArguments throws IllegalStateException when the fragment has no arguments
            // bundle, so these getters must only be called on a fragment created with its
            // navigation arguments.
            return AppSwitchReceiptFragmentArgs.fromBundle(fragment.requireArguments()).payKey
        }

        @JvmStatic
        fun getPaySubType(fragment: AppSwitchReceiptFragment): String {
            return AppSwitchReceiptFragmentArgs.fromBundle(fragment.requireArguments()).paySubType
        }

        @JvmStatic
        fun getPayType(fragment: AppSwitchReceiptFragment): String {
            return AppSwitchReceiptFragmentArgs.fromBundle(fragment.requireArguments()).payType
        }
    }
}
