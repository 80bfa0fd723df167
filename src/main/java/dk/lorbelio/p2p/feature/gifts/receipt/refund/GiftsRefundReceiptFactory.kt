/*
 * Static helpers for the refund receipt screen that read the giftId navigation argument from a
 * fragment's arguments and build its control view model.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.refund

import android.content.res.Resources

class GiftsRefundReceiptFactory {
    companion object {
        @JvmStatic
        fun giftId(fragment: GiftsRefundReceiptFragment): String =
            GiftsRefundReceiptFragmentArgs.fromBundle(fragment.requireArguments()).giftId

        @JvmStatic
        fun createControlViewModel(resources: Resources): GiftsRefundReceiptControlViewModel =
            GiftsRefundReceiptControlViewModel(resources, true)
    }
}
