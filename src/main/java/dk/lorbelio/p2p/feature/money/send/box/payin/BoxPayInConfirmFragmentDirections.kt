/*
 * Describes the one navigation from the pay-in confirmation screen to the box screen: an action id
 * plus an optional initialBoxId argument carried in a Bundle.
 */
package dk.lorbelio.p2p.feature.money.send.box.payin

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

/**
 * The constructor is private, so callers can only obtain a destination through the companion
 * factory.
 */
class BoxPayInConfirmFragmentDirections private constructor() {
    private data class ActionBoxPayInConfirmFragmentToBoxFragment(val initialBoxId: String? = null) : NavDirections {
        override fun getActionId(): Int =
            R.id.action_boxPayInConfirmFragment_to_boxFragment

        /**
         * initialBoxId is written even when it is null, so the destination always finds the key,
         * possibly holding null.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putString("initialBoxId", this.initialBoxId)
                return result
            }
    }

    /**
     * Returns the NavDirections interface, so the concrete action class can stay private.
     */
    companion object {
        /**
         * @param initialBoxId Default value: null
         */
        fun actionToBoxFragment(initialBoxId: String? = null)
            : NavDirections = ActionBoxPayInConfirmFragmentToBoxFragment(initialBoxId)
    }
}
