package dk.lorbelio.p2p.feature.card.addnew.cardnumber

import androidx.navigation.NavDirections
import dk.lorbelio.p2p.CardNameFragmentDirections

class CardNumberNavigation private constructor() {
    companion object {
        /**
         * Passes urlString and editMode unchanged to the generated navigation action.
         */
        fun buildDirections(urlString: String?, editMode: Boolean): NavDirections {
            return CardNameFragmentDirections.actionCardNameFragmentToCardCvvFragment(
                urlString,
                editMode
            )
        }
    }
}
