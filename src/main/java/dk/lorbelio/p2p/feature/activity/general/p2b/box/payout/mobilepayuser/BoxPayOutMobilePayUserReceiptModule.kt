/*
 * Holds static factories for the receipt screen. isEnabled always returns false, transactionId
 * reads the id from the fragment's navigation arguments, and createReceiptView builds the view
 * delegate bound to that fragment.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser

abstract class BoxPayOutMobilePayUserReceiptModule {

    companion object {
        @JvmStatic
        fun isEnabled(): Boolean = false

        @JvmStatic
        fun transactionId(fragment: BoxPayOutMobilePayUserReceiptFragment): String =
            BoxPayOutMobilePayUserReceiptFragmentArgs.fromBundle(fragment.requireArguments()).transactionId

        @JvmStatic
        fun createReceiptView(
            fragment: BoxPayOutMobilePayUserReceiptFragment,
            viewModel: PayOutMobilePayUserReceiptViewModel
        ): PayOutMobilePayUserReceiptView = PayOutMobilePayUserReceiptView(viewModel=viewModel, parent=fragment)
    }
}
