package dk.lorbelio.p2p.feature.gifts.money.receive.confirm.self

// Reads the money gift id from the fragment's navigation arguments
abstract class GiftPayOutToSelfConfirmArguments {
    companion object {
        /**
         * Throws if the fragment has no arguments or the id is missing or null.
         */
        @JvmStatic
        fun moneyGiftId(fragment: GiftPayOutToSelfConfirmFragment): String =
            GiftPayOutToSelfConfirmFragmentArgs.fromBundle(fragment.requireArguments()).moneyGiftId
    }
}
