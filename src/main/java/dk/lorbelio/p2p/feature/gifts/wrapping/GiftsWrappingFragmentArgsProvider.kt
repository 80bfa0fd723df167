/*
 * Offers single-argument shortcuts that re-parse the fragment's whole argument bundle on each
 * call, so a missing required key throws even when a different argument is asked for.
 */
package dk.lorbelio.p2p.feature.gifts.wrapping

import dk.lorbelio.p2p.feature.gifts.model.GiftType

class GiftsWrappingFragmentArgsProvider {
    companion object {
        fun giftType(fragment: GiftsWrappingFragment): GiftType =
            GiftsWrappingFragmentArgs.fromBundle(fragment.requireArguments()).giftType

        fun orderId(fragment: GiftsWrappingFragment): String? =
            GiftsWrappingFragmentArgs.fromBundle(fragment.requireArguments()).orderId

        fun productTitle(fragment: GiftsWrappingFragment): String? =
            GiftsWrappingFragmentArgs.fromBundle(fragment.requireArguments()).productTitle
    }
}
