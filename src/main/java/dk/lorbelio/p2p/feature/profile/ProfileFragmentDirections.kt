/*
 * Builds the navigation directions the profile screen can follow. Most targets are argument-free
 * actions that wrap a fixed action id, and two reuse app-wide actions from NavigationActions. The
 * receipts list and box targets use private NavDirections classes that pack their one argument
 * into a Bundle. Those classes base equality and hashing on that argument, so two directions to
 * the same target with the same value compare equal.
 */
package dk.lorbelio.p2p.feature.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.NavigationActions

class ProfileFragmentDirections {
    companion object {
        fun toHelpFromMenu(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_helpFromMenuFragment)

        fun toSettings(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_settingsNavigation)

        fun backToStart(): NavDirections = NavigationActions.backToStart()

        fun backToHome(): NavDirections = NavigationActions.backToHome()

        fun toRegisterReceipts(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_registerReceiptsFragment)

        /**
         * Outside callers can reach the private direction classes only through factories like this
         * one.
         */
        fun toReceiptsListFragment(
            isForceLoad: Boolean,
        ): NavDirections = ReceiptsListAction(isForceLoad)

        fun toSubscriptionsOverview(): NavDirections = ActionOnlyNavDirections(R.id.toSubscriptionsOverview)

        fun toBoxFragment(initialBoxId: String?): NavDirections = BoxFragmentAction(initialBoxId)

        fun toWallet(): NavDirections = ActionOnlyNavDirections(R.id.action_global_walletFragment)

        fun toTipAFriend(): NavDirections = ActionOnlyNavDirections(R.id.action_profileFragment_to_tipAFriendFragment)
    }

    private class ReceiptsListAction(
        val isForceLoad: Boolean,
    ) : NavDirections {

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key string is what the destination looks up, so renaming it here alone would
            // break the argument.
            result.putBoolean("isForceLoad", this.isForceLoad)
            return result
        }

        override fun getActionId(): Int = R.id.action_profileFragment_to_receiptsListFragment

        /**
         * Hash comes from the only field, with true giving 1 and false giving 0, which keeps it
         * consistent with equals.
         */
        override fun hashCode(): Int = if (isForceLoad) 1 else 0

        override fun toString(): String = "ActionProfileFragmentToReceiptsListFragment(isForceLoad=$isForceLoad)"

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            // Requires an exact class match, so another NavDirections type holding the same flag
            // is never equal.
            if (other?.javaClass != javaClass) {
                return false
            }

            other as ReceiptsListAction

            if (isForceLoad != other.isForceLoad) {
                return false
            }

            return true
        }
    }

    private class BoxFragmentAction(
        val initialBoxId: String? = null,
    ) : NavDirections {
        override fun getArguments(): Bundle {
            val result = Bundle()
            // A null id is still written under the key, so the bundle holds the key even when no
            // box is given.
            result.putString("initialBoxId", this.initialBoxId)
            return result
        }

        override fun getActionId(): Int = R.id.action_profileFragment_to_boxFragment

        /**
         * A null id hashes to 0, which agrees with equals, where two null ids compare equal.
         */
        override fun hashCode(): Int = initialBoxId?.hashCode() ?: 0

        override fun toString(): String = "ActionProfileFragmentToBoxFragment(initialBoxId=$initialBoxId)"

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other?.javaClass != javaClass) {
                return false
            }

            other as BoxFragmentAction

            if (initialBoxId != other.initialBoxId) {
                return false
            }

            return true
        }
    }
}
