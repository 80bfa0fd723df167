/*
 * Reads the gift data passed to a DeliveryOptionsFragment and fails if its arguments are missing.
 */
package dk.lorbelio.p2p.feature.gifts.deliveryoptions

import dk.lorbelio.p2p.feature.gifts.GiftData

class GiftDataExtractor {
    fun readGiftData(fragment: DeliveryOptionsFragment): GiftData = fragment.requireArguments().let(DeliveryOptionsFragmentArgs.Companion::fromBundle).giftData
}
