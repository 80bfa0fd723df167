/*
 * Each getter parses the fragment's whole argument bundle again and returns one field.
 * createPresenter takes the view model that createViewModel builds, together with the same
 * fragment and a RegionConfig.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase

import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.helper.RegionConfig

/**
 * Reads the arguments of GiftsReceiptFragment and creates its presenter and view model.
 */
class GiftsReceiptFragmentHelper {
  companion object {

    fun getGiftId(fragment: GiftsReceiptFragment): String {
        // requireArguments throws IllegalStateException if the fragment has no arguments.
        // fromBundle throws if any of the three keys is missing, even though only giftId is
        // returned.
        val args = GiftsReceiptFragmentArgs.fromBundle(fragment.requireArguments())
        return args.giftId
    }

    fun getGiftItemId(fragment: GiftsReceiptFragment): String? {
        val args = GiftsReceiptFragmentArgs.fromBundle(fragment.requireArguments())
        return args.giftItemId
    }

    fun getGiftType(fragment: GiftsReceiptFragment): GiftType {
        val args = GiftsReceiptFragmentArgs.fromBundle(fragment.requireArguments())
        return args.giftType
    }

    fun createPresenter(
      fragment: GiftsReceiptFragment,
      viewModel: PurchaseReceiptViewModel,
      countryHelper: RegionConfig
    ): PurchaseReceiptView =
        PurchaseReceiptView(viewModel, fragment, countryHelper)

    /**
     * This reads the fragment's resources, which throws IllegalStateException if the fragment is
     * not attached to a context.
     */
    fun createViewModel(fragment: GiftsReceiptFragment): PurchaseReceiptViewModel = PurchaseReceiptViewModel(
        fragment.resources,
        true
    )
  }
}
