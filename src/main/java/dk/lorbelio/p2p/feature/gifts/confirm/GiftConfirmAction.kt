/*
 * Closed set of three singleton actions, so a when over them needs no else branch.
 */
package dk.lorbelio.p2p.feature.gifts.confirm

sealed class GiftConfirmAction {
    object ConfirmGift : GiftConfirmAction()
    object CancelGift : GiftConfirmAction()
    object RetryGift : GiftConfirmAction()
}
