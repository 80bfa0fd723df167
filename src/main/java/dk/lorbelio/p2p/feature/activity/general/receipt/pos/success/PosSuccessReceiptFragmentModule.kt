/*
 * Supplies a PosSuccessReceiptFragment's payment, receipt and loader manager as separate values.
 * Payment and receipt each parse the fragment's argument Bundle again through
 * PosSuccessReceiptFragmentArgs.fromBundle. Both therefore throw if the fragment has no arguments,
 * or if either key is missing.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.pos.success

import androidx.loader.app.LoaderManager
import dk.lorbelio.p2p.feature.pos.service.PosReceipt
import dk.lorbelio.p2p.service.model.Payment

abstract class PosSuccessReceiptFragmentModule {
    companion object {
        @JvmStatic
        fun payment(fragment: PosSuccessReceiptFragment): Payment? =
            PosSuccessReceiptFragmentArgs.fromBundle(fragment.requireArguments()).payment

        @JvmStatic
        fun receipt(fragment: PosSuccessReceiptFragment): PosReceipt? =
            PosSuccessReceiptFragmentArgs.fromBundle(fragment.requireArguments()).receipt

        @JvmStatic
        fun loaderManager(fragment: PosSuccessReceiptFragment): LoaderManager =
            fragment.loaderManager
    }
}
