/*
 * Builds the navigation action from the card-number step to the card-name screen. The private
 * constructor leaves the companion function as the only way in.
 */
package dk.lorbelio.p2p.feature.card.addnew.cardnumber

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.CardNameFragmentDirections

class CardNumberNavigation private constructor() {
    companion object {
        /**
         * Passes cardType and shouldPreselectAsFavorite unchanged to the generated navigation
         * action.
         */
        fun toCardName(cardType: String?, shouldPreselectAsFavorite: Boolean): NavDirections {
            return CardNameFragmentDirections.actionGlobalCardNameFragment(
                cardType,
                shouldPreselectAsFavorite
            )
        }
    }
}
