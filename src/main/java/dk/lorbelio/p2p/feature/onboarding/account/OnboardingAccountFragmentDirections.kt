/*
 * Builds the navigation action to the create-PIN screen. toCreatePin wraps the user name in a
 * private ToCreatePin, whose arguments bundle carries it under "userName" for the R.id.toCreatePin
 * action.
 */
package dk.lorbelio.p2p.feature.onboarding.account

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class OnboardingAccountFragmentDirections private constructor() {
    private data class ToCreatePin(
        private val userName: String
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toCreatePin

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("userName", this.userName)
            
            return result
        }
    }

    companion object {
        fun toCreatePin(userName: String): NavDirections = ToCreatePin(userName)
    }

}
