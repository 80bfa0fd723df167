/*
 * Supplies the receipt screen's collaborators from its fragment. The fragment serves as the view
 * model callback and gives its loader manager and a receipt presenter. The payment comes from the
 * fragment's navigation arguments.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt

import dk.lorbelio.p2p.service.model.Payment
import receipt.ReceiptPresenter

abstract class ShopAndNgoSuccessReceiptDependencies {

    companion object {

        @JvmStatic
        fun getCallback(fragment: ShopAndNgoSuccessReceiptFragment): ShopAndNgoSuccessReceiptViewModel.Callback = fragment

        @JvmStatic
        fun getLoaderManager(fragment: ShopAndNgoSuccessReceiptFragment) = fragment.loaderManager

        @JvmStatic
        fun getPayment(fragment: ShopAndNgoSuccessReceiptFragment): Payment {
            // requireArguments throws IllegalStateException when the fragment was created without
            // an arguments bundle.
            val navArgs: SuccessReceiptFragmentArgs = SuccessReceiptFragmentArgs.fromBundle(fragment.requireArguments())
            return navArgs.payment
        }

        @JvmStatic
        fun getPresenter(fragment: ShopAndNgoSuccessReceiptFragment) = ReceiptPresenter(fragment)
    }
}
