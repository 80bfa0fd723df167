/*
 * Closed set of the two actions a vault list item can raise.
 */
package dk.lorbelio.p2p.feature.gifts.vault.model

sealed class VaultListItemAction {
    object OpenUnwrappingExperience : VaultListItemAction()
    object OpenGiftCardDetails : VaultListItemAction()
}
