/*
 * Factory helpers for GiftsConfirmFragment. One unpacks its navigation arguments into
 * GiftsConfirmData. The others build the purchase receipt view model and the PurchaseReceiptView
 * that takes it.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

import android.content.res.Resources
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.PurchaseReceiptView
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.PurchaseReceiptViewModel
import dk.lorbelio.p2p.helper.RegionConfig

class GiftsConfirmFragmentProviders {

    companion object {
        /**
         * requireArguments throws IllegalStateException when the fragment has no arguments, and
         * fromBundle throws when giftsConfirmData is missing or null.
         */
        fun extractGiftsConfirmData(fragment: GiftsConfirmFragment) = fragment.requireArguments()
            .run {
                GiftsConfirmFragmentArgs.fromBundle(this)
            }
            .let {
                it.giftsConfirmData
            }

        fun createPurchasePresenter(
            fragment: GiftsConfirmFragment,
            viewModel: PurchaseReceiptViewModel,
            countryHelper: RegionConfig
        ) = PurchaseReceiptView(viewModel, fragment, countryHelper)

        fun createPurchaseViewModel(resources: Resources) = PurchaseReceiptViewModel(resources, false)
    }
}
