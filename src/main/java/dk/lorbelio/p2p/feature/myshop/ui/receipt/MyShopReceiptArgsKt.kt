package dk.lorbelio.p2p.feature.myshop.ui.receipt

/**
 * Throws if the fragment has no arguments or lacks a non-null paymentId.
 */
class MyShopReceiptArgs {
	companion object {
		// Reads the payment id from the fragment's navigation arguments
		@JvmStatic
		fun paymentId(fragment: MyShopReceiptFragment): String =
			MyShopReceiptFragmentArgs.fromBundle(fragment.requireArguments()).paymentId
	}
}
