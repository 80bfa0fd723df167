/*
 * Builds the receipt fragment's dependencies. A ReceiptPresenter is created with box pay-in mode
 * on, and a ReceiptControl wraps that presenter together with the fragment.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box

// Supplies the transaction id, receipt control and receipt view model for the fragment.
abstract class Providers {
    companion object {
        @JvmStatic
        fun getTransactionId(fragment: BoxPayInReceiptFragment): String {
            // requireArguments throws IllegalStateException when the fragment has no arguments;
            // fromBundle throws when transactionId is absent or null.
            return BoxPayInReceiptFragmentArgs.fromBundle(fragment.requireArguments()).transactionId
        }

        @JvmStatic
        fun createReceiptControl(
            fragment: BoxPayInReceiptFragment,
            viewModel: ReceiptPresenter
        ) = ReceiptControl(viewModel, fragment)

        @JvmStatic
        fun createReceiptPresenter(fragment: BoxPayInReceiptFragment) =
            ReceiptPresenter(fragment.resources, isBoxPayIn = true)
    }
}
