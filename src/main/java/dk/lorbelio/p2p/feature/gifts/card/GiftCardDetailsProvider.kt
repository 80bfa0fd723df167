/*
 * Static helpers that a GiftCardDetailsFragment calls to get what it needs: a CertificateStorage
 * built from its context and typed as CertificateMap, a GiftCardDetailsTexts filled from string
 * resources, and the gift item id taken from its argument bundle.
 */
package dk.lorbelio.p2p.feature.gifts.card

import com.galbeto.security.jwt.common.CertificateMap
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.service.backend.intrepid.CertificateStorage

abstract class GiftCardDetailsProvider {
    companion object {
        /**
         * requireContext throws IllegalStateException when the fragment is not attached, so call
         * this only after attachment.
         */
        fun createBackendService(fragment: GiftCardDetailsFragment): CertificateMap = CertificateStorage(fragment.requireContext())
        fun getTexts(fragment: GiftCardDetailsFragment) = fragment.resources.run {
            GiftCardDetailsTexts(
                expiresOnDateFormat = getString(R.string.gift_card_details_expires_on_date),
                expiresPending = getString(R.string.gift_card_details_expires_pending),
                helpHeader = getString(R.string.gift_card_details_help_header),
                helpBodyFormat = getString(R.string.gift_card_details_help_body),
                helpOrderNumberFormat = getString(R.string.gift_card_details_help_order_number)
            )
        }

        /**
         * Parses the whole argument bundle, so a missing or null giftId throws here too, even
         * though only giftItemId is returned.
         */
        @Suppress("DEPRECATION")
        fun getGiftItemId(fragment: GiftCardDetailsFragment) = fragment.requireArguments()
            .let(GiftCardDetailsFragmentArgs.Companion::fromBundle)
            .giftItemId
    }
}
