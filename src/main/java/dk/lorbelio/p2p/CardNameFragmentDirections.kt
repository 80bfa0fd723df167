/*
 * Builds the navigation action that opens the card name screen, bundling an optional card type and
 * a favorite-preselect flag as its arguments; callers can reach it only through the companion
 * factory, since the outer constructor is private.
 */
package dk.lorbelio.p2p

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class CardNameFragmentDirections private constructor() {
    companion object {
        fun actionGlobalCardNameFragment(cardType: String?, shouldPreselectAsFavorite: Boolean): NavDirections = ActionGlobalCardNameFragment(cardType, shouldPreselectAsFavorite)
    }

    private data class ActionGlobalCardNameFragment(
        private val cardType: String?,
        private val shouldPreselectAsFavorite: Boolean
    ) : NavDirections {
        /**
         * Builds a new Bundle on each call, and cardType is stored under its key even when it is
         * null.
         */
        override fun getArguments(): Bundle {
            val __outBundle = Bundle()
            __outBundle.putString("cardType", this.cardType)
            __outBundle.putBoolean("shouldPreselectAsFavorite", this.shouldPreselectAsFavorite)
            return __outBundle
         }

        override fun getActionId() = R.id.action_global_cardNameFragment
     }
 }
