/*
 * Supplies the confirm fragment's dependencies as static factories. getConfirmData reads
 * confirmData out of the fragment's arguments, and createPresenter builds the receipt screen from
 * a receipt view model and the fragment.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.myshop

import dk.lorbelio.p2p.feature.activity.general.payment.box.payout.myshop.PayOutMyShopReceiptScreen
import dk.lorbelio.p2p.feature.activity.general.payment.box.payout.myshop.PayOutMyShopReceiptViewModel
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopConfirmData

abstract class BoxPayOutMyShopConfirmFragmentModule {
    companion object {
        /**
         * requireArguments throws when the fragment has no arguments, and fromBundle throws when
         * confirmData is absent or null.
         */
        @JvmStatic
        fun getConfirmData(fragment: BoxPayOutMyShopConfirmFragment) : PayOutMyShopConfirmData =
            BoxPayOutMyShopConfirmFragmentArgs.fromBundle(fragment.requireArguments()).confirmData

        @JvmStatic
        fun createPresenter(
            fragment: BoxPayOutMyShopConfirmFragment,
            viewModel: PayOutMyShopReceiptViewModel
        ): PayOutMyShopReceiptScreen = PayOutMyShopReceiptScreen(viewModel, fragment)
    }
}
