/*
 * Builds the NavDirections the start fragment navigates with, each pairing a navigation action id
 * with the argument Bundle for its destination. The constructor and action classes are private, so
 * callers get directions only through the three companion factories, typed as NavDirections. The
 * bundle keys written here must match the keys each destination reads.
 */
package dk.lorbelio.p2p.feature.online.delivery.registration.start

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.online.delivery.repository.model.IdentityAddress
import dk.lorbelio.p2p.feature.online.delivery.repository.model.UserIdentityData
import java.io.Serializable

class RegisterDeliveryStartFragmentDirections private constructor() {
	/**
	 * As a data class, two directions with equal arguments compare equal.
	 */
	private data class ActionRegisterDeliveryStartFragmentToRegisterDeliveryEmailFragment(
			val userIdentityData: UserIdentityData,
			val hasDeliveryHomeAddress: Boolean
	) : NavDirections {
		override fun getActionId(): Int = R.id.action_registerDeliveryStartFragment_to_registerDeliveryEmailFragment

		@Suppress("CAST_NEVER_SUCCEEDS")
		override fun getArguments(): Bundle {
			val result = Bundle()
			// Same order as the args class: Parcelable is tried before Serializable, and a type
			// with neither throws when the arguments are built, not when the directions are
			// created.
			if (Parcelable::class.java.isAssignableFrom(UserIdentityData::class.java)) {
				result.putParcelable("userIdentityData", this.userIdentityData as Parcelable)
			} else if (Serializable::class.java.isAssignableFrom(UserIdentityData::class.java)) {
				result.putSerializable("userIdentityData", this.userIdentityData as Serializable)
			} else {
				throw UnsupportedOperationException(UserIdentityData::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
			}
			result.putBoolean("hasDeliveryHomeAddress", this.hasDeliveryHomeAddress)
			return result
		}
	}

	private data class ActionRegisterDeliveryStartFragmentToRegisterHomeAddressFragment(
			val identityAddress: IdentityAddress?
	) : NavDirections {
		override fun getActionId(): Int = R.id.action_registerDeliveryStartFragment_to_registerHomeAddressFragment

		@Suppress("CAST_NEVER_SUCCEEDS")
		override fun getArguments(): Bundle {
			val result = Bundle()
			if (Parcelable::class.java.isAssignableFrom(IdentityAddress::class.java)) {
				// The nullable cast lets a null address through; the key is still written, holding
				// null.
				result.putParcelable("identityAddress", this.identityAddress as Parcelable?)
			} else if (Serializable::class.java.isAssignableFrom(IdentityAddress::class.java)) {
				result.putSerializable("identityAddress", this.identityAddress as Serializable?)
			} else {
				throw UnsupportedOperationException(IdentityAddress::class.java.name +
						" must implement Parcelable or Serializable or must be an Enum.")
			}
			return result
		}
	}

	companion object {
		fun actionRegisterDeliveryEmail(userIdentityData: UserIdentityData, hasDeliveryHomeAddress:
		Boolean): NavDirections = ActionRegisterDeliveryStartFragmentToRegisterDeliveryEmailFragment(userIdentityData,
				hasDeliveryHomeAddress)

		/**
		 * ActionOnlyNavDirections carries only the action id and an empty arguments bundle.
		 */
		fun actionRegisterDeliveryEmailMainframe(): NavDirections =
				ActionOnlyNavDirections(R.id.action_registerDeliveryStartFragment_to_registerDeliveryEmailMainframeFragment)

		/**
		 * Accepts a null address, which the start fragment passes straight from the identity data.
		 */
		fun actionRegisterHomeAddress(identityAddress: IdentityAddress?): NavDirections =
				ActionRegisterDeliveryStartFragmentToRegisterHomeAddressFragment(identityAddress)
	}
}
