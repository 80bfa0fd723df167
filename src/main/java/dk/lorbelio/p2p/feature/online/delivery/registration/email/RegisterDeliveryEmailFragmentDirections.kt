/*
 * Builds the navigation action from the email registration screen to the home address screen. The
 * outer constructor is private, so the companion factory is the only way to get an instance. The
 * NavDirections it returns supplies the action id and a Bundle that carries the optional identity
 * address.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.email

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.online.delivery.repository.model.IdentityAddress
import java.io.Serializable

class RegisterDeliveryEmailFragmentDirections private constructor() {
    private data class ActionRegisterDeliveryEmailFragmentToRegisterHomeAddressFragment(
        val identityAddress: IdentityAddress?
    ) : NavDirections {
        @Suppress("CAST_NEVER_SUCCEEDS")
        override fun getArguments(): Bundle {
            val result = Bundle()
            // Parcelable wins when the class implements both interfaces. A null address is still
            // written under the key, so the receiving screen finds the key present with a null
            // value.
            if (Parcelable::class.java.isAssignableFrom(IdentityAddress::class.java)) {
                result.putParcelable("identityAddress",
                        this.identityAddress as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(IdentityAddress::class.java)) {
                result.putSerializable("identityAddress",
                        this.identityAddress as Serializable?)
            } else {
                throw UnsupportedOperationException(IdentityAddress::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun getActionId(): Int = R.id.action_registerDeliveryEmailFragment_to_registerHomeAddressFragment
    }

    companion object {
        fun actionRegisterHomeAddress(identityAddress: IdentityAddress?): NavDirections =
                ActionRegisterDeliveryEmailFragmentToRegisterHomeAddressFragment(identityAddress)
    }
}
