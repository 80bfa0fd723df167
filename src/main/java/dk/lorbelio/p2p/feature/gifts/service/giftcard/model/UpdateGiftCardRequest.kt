package dk.lorbelio.p2p.feature.gifts.service.giftcard.model

import androidx.annotation.Keep

/**
 * Moves a gift card in or out of the archive; null leaves it as it is.
 */
@Keep
data class UpdateGiftCardRequest(
    val isArchived: Boolean?,
)
