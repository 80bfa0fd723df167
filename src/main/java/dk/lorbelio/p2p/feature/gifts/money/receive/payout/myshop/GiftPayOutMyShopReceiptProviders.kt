/*
 * Builds the receipt screen's dependencies from the fragment: the giftId from its navigation
 * arguments, and a ReceiptControl backed by a MyShopReceiptViewModel with isAccountToAccount set
 * to true.
 */
package dk.lorbelio.p2p.feature.gifts.money.receive.payout.myshop

abstract class GiftPayOutMyShopReceiptProviders {

    companion object {

        /**
         * requireArguments throws if the fragment has no arguments, and fromBundle throws if
         * giftId is absent or null.
         */
        fun getGiftId(fragment: GiftPayOutMyShopReceiptFragment): String =
            GiftPayOutMyShopReceiptFragmentArgs.fromBundle(fragment.requireArguments()).giftId

        fun createReceiptControl(fragment: GiftPayOutMyShopReceiptFragment): ReceiptControl =
            ReceiptControl(
                MyShopReceiptViewModel(
                    fragment.resources,
                    isAccountToAccount = true
                ), fragment
            )
    }
}
