/*
 * Closed set of actions a vault card can raise, split into button actions and whole-card actions
 * so a `when` over either branch can be exhaustive.
 */
package dk.lorbelio.p2p.feature.gifts.vault.model

sealed class VaultCardAction {

    sealed class ButtonAction : VaultCardAction() {
        object CancelGift : ButtonAction()
        object OpenGiftCardDetails : ButtonAction()
        object PayoutMoneyGift : ButtonAction()
        object OpenRedeemCodeVoucher : ButtonAction()
        object Archive : ButtonAction()
    }

    sealed class WholeCardAction : VaultCardAction() {
        object OpenUnwrappingExperience : WholeCardAction()
        object OpenReceipt : WholeCardAction()
        /**
         * This is a separate object from ButtonAction.OpenGiftCardDetails, so a match must name
         * the branch.
         */
        object OpenGiftCardDetails : WholeCardAction()
    }

}
