/*
 * Reads the gift data from the fragment's navigation arguments and the localized money-gift label
 * from its resources.
 */
package dk.lorbelio.p2p.feature.gifts.purchase.overview

import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.GiftData

class PurchaseOverviewHelper {

    /**
     * requireArguments throws IllegalStateException when the fragment was created without
     * arguments.
     */
    fun readGiftData(fragment: PurchaseOverviewFragment): GiftData =
        PurchaseOverviewFragmentArgs.fromBundle(fragment.requireArguments()).giftData

    fun readMoneyGiftLabel(fragment: PurchaseOverviewFragment): String =
        fragment.getString(R.string.gift_type_money_gift)
}
