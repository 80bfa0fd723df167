/*
 * Builds the navigation step from the delivery email screen to the home address screen. It wraps
 * the entered email in a private NavDirections whose action id picks the destination and whose
 * arguments carry the email.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email.mainframe

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class DeliveryEmailNavDirections {

    companion object {

        fun toEmailAction(email: String) : NavDirections {
            return ToHomeAddressAction(email)
        }

    }

    private data class ToHomeAddressAction(private val email: String) : NavDirections {

        override fun getActionId(): Int = R.id.action_registerDeliveryEmailMainframeFragment_to_registerDeliveryHomeAddressMainframeFragment

        override fun getArguments(): Bundle = Bundle().apply {
            // The destination screen has to read the argument under this same "email" key.
            putString("email", email)
        }

        override fun toString(): String =
            "ActionRegisterDeliveryEmailMainframeFragmentToRegisterDeliveryHomeAddressMainframeFragment(email=$email)"

    }

}
