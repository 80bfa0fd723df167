package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.myshop

import dk.lorbelio.p2p.ui.request.Recipient

/**
 * Extractor helper class for NavArguments.
 *
 * Typically used in [GiftPayOutToMyShopConfirmFragment] to extract all its NavArgs.
 */
abstract class GiftPayOutToMyShopConfirmExtractor {

    /**
     * Each getter parses the whole bundle again, so a missing or null argument throws even when
     * only the other one is read.
     */
    @Suppress("unused")
    companion object {

        /**
         * Static for Java callers, e.g.
         *
         * ```
         * GiftPayOutToMyShopConfirmExtractor.getMoneyGiftId(fragment);
         * ```
         */
        @JvmStatic
        fun getMoneyGiftId(fragment: GiftPayOutToMyShopConfirmFragment): String =
            GiftPayOutToMyShopConfirmFragmentArgs.fromBundle(fragment.requireArguments()).moneyGiftId

        /**
         * requireArguments throws IllegalStateException if the fragment was created without
         * arguments.
         */
        @JvmStatic
        fun getRecipient(fragment: GiftPayOutToMyShopConfirmFragment): Recipient =
            GiftPayOutToMyShopConfirmFragmentArgs.fromBundle(fragment.requireArguments()).recipient
    }

}
