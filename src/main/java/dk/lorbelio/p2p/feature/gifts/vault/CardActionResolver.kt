/*
 * Maps a vault card's gift type, delivery state and expiry state to two actions: one for its
 * button and one for a tap anywhere on the card.
 */
package dk.lorbelio.p2p.feature.gifts.vault

import dk.lorbelio.p2p.feature.gifts.model.DeliveryState
import dk.lorbelio.p2p.feature.gifts.model.ExpiryState
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.vault.model.VaultCardAction

fun resolveButtonAction(
    giftType: GiftType,
    deliveryState: DeliveryState,
    expiryState: ExpiryState,
): VaultCardAction.ButtonAction = when (deliveryState) {
    // Expiry only matters once the gift is Received; for example, an expired gift still
    // AwaitingRedemption gives OpenRedeemCodeVoucher.
    DeliveryState.AwaitingDelivery -> VaultCardAction.ButtonAction.CancelGift
    DeliveryState.AwaitingRedemption -> VaultCardAction.ButtonAction.OpenRedeemCodeVoucher
    DeliveryState.Received -> when (expiryState) {
        // A received, expired gift is archived whatever its type.
        ExpiryState.Expired -> VaultCardAction.ButtonAction.Archive
        else -> when (giftType) {
            GiftType.MoneyGift -> VaultCardAction.ButtonAction.PayoutMoneyGift
            GiftType.MarketplaceProduct -> VaultCardAction.ButtonAction.OpenGiftCardDetails
        }
    }
}

/**
 * Ignores expiry. Both states before receipt open the receipt, and a received gift opens a screen
 * that depends on its type.
 */
fun resolveWholeCardAction(
    giftType: GiftType,
    deliveryState: DeliveryState,
): VaultCardAction.WholeCardAction = when (deliveryState) {
    DeliveryState.AwaitingDelivery -> VaultCardAction.WholeCardAction.OpenReceipt
    DeliveryState.AwaitingRedemption -> VaultCardAction.WholeCardAction.OpenReceipt
    DeliveryState.Received -> when (giftType) {
        GiftType.MoneyGift -> VaultCardAction.WholeCardAction.OpenUnwrappingExperience
        GiftType.MarketplaceProduct -> VaultCardAction.WholeCardAction.OpenGiftCardDetails
    }
}
