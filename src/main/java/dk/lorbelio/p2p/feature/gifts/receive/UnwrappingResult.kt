/*
 * Outcome of unwrapping a received gift: the full gift details, or a failure holding a thrown
 * exception or a service error.
 */
package dk.lorbelio.p2p.feature.gifts.receive

import dk.lorbelio.p2p.feature.gifts.model.GiftType
import java.math.BigDecimal
import java.util.Date

sealed class UnwrappingResult {
    sealed class UnwrappingFailure : UnwrappingResult() {
        data class GenericFailure(val throwable: Throwable) : UnwrappingFailure()
        data class ServiceFailure(
            val serviceError: dk.lorbelio.p2p.service.model.ServiceError
        ) : UnwrappingFailure()
    }

    /**
     * Gift details for the receiver. The last three fields are filled only when
     * toUnwrappingDetails gets an order overview, and dateReceived may be null.
     */
    data class Unwrapped(
        val wrappingThemeId: String,
        val wrappingText: String?,
        val giftItemId: String,
        val giftType: GiftType,
        val amount: BigDecimal,
        val greeting: String,
        val giverName: String,
        val giverAlias: String,
        val giverProfileId: String,
        val dateReceived: Date?,
        val isClaimed: Boolean,
        val isOpened: Boolean,
        val productImageUrl: String?,
        val sellerLogoUrl: String?,
        val description: String?
    ) : UnwrappingResult()
}
