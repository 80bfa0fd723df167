/*
 * Offers the edit-card screen's two navigation targets, back and a receipt card, by forwarding to
 * the shared NavigationActions factory.
 */
package dk.lorbelio.p2p.feature.wallet.editPaymentCard

import dk.lorbelio.p2p.NavigationActions
import dk.lorbelio.p2p.service.model.ReceiptCard

class EditPaymentCardFragmentDirections {
    companion object {        
              fun actionBack() = NavigationActions.factory.toBack()
        
              fun actionToReceiptCard(card : ReceiptCard) = NavigationActions.factory.toReceiptCard(card)
    }
}
