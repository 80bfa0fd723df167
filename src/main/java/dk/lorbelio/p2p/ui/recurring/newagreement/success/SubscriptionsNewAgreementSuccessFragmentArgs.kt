/*
 * Carries the success screen's two navigation arguments, a pending agreement and a single-device
 * flag, to and from a Bundle. toBundle writes them under the keys pendingAgreement and
 * isSingleDeviceFlow, and fromBundle reads the same keys back, so the two methods must stay in
 * step. Equality, hash and text form cover both fields.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement.success

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement
import java.io.Serializable

class SubscriptionsNewAgreementSuccessFragmentArgs(
  val pendingAgreement: PendingAgreement,
  val isSingleDeviceFlow: Boolean
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The agreement is stored as Parcelable when its class allows it, and otherwise as
    // Serializable; a class that is neither makes the call throw UnsupportedOperationException.
    if (Parcelable::class.java.isAssignableFrom(PendingAgreement::class.java)) {
      result.putParcelable("pendingAgreement", this.pendingAgreement as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(PendingAgreement::class.java)) {
      result.putSerializable("pendingAgreement", this.pendingAgreement as Serializable)
    } else {
      throw UnsupportedOperationException(PendingAgreement::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putBoolean("isSingleDeviceFlow", this.isSingleDeviceFlow)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as SubscriptionsNewAgreementSuccessFragmentArgs

    if (pendingAgreement != other.pendingAgreement) return false
    if (isSingleDeviceFlow != other.isSingleDeviceFlow) return false

    return true
  }

  override fun hashCode(): Int {
    var result = pendingAgreement.hashCode()
    // Combines the fields with a multiplier of 31: with an agreement hash of 10 and the flag true,
    // the result is 31 * 10 + 1 = 311.
    result = 31 * result + if (isSingleDeviceFlow) 1 else 0
    return result
  }

  override fun toString(): String {
    return "SubscriptionsNewAgreementSuccessFragmentArgs(pendingAgreement=$pendingAgreement, isSingleDeviceFlow=$isSingleDeviceFlow)"
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): SubscriptionsNewAgreementSuccessFragmentArgs {
      // Setting the class loader lets the Bundle unmarshal the app's own agreement class.
      bundle.classLoader = SubscriptionsNewAgreementSuccessFragmentArgs::class.java.classLoader
      val __pendingAgreement : PendingAgreement?
      if (bundle.containsKey("pendingAgreement")) {
        if (Parcelable::class.java.isAssignableFrom(PendingAgreement::class.java) ||
            Serializable::class.java.isAssignableFrom(PendingAgreement::class.java)) {
          // A key that is present but holds null is rejected just like a missing key, because the
          // field is non-null.
          __pendingAgreement = bundle.get("pendingAgreement") as PendingAgreement?
          if (__pendingAgreement == null) {
            throw IllegalArgumentException("Argument \"pendingAgreement\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(PendingAgreement::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"pendingAgreement\" is missing and does not have an android:defaultValue")
      }
      val __isSingleDeviceFlow : Boolean
      if (bundle.containsKey("isSingleDeviceFlow")) {
        // containsKey is checked first because getBoolean would silently return false for a
        // missing key.
        __isSingleDeviceFlow = bundle.getBoolean("isSingleDeviceFlow")
      } else {
        throw IllegalArgumentException("Required argument \"isSingleDeviceFlow\" is missing and does not have an android:defaultValue")
      }
      return SubscriptionsNewAgreementSuccessFragmentArgs(__pendingAgreement, __isSingleDeviceFlow)
    }
  }
}
