/*
 * Holds the confirm screen's three navigation arguments and converts them to and from a Bundle
 * under the keys agreementId, pendingAgreement and isDualDeviceFlow. toBundle stores the agreement
 * as Parcelable when its class implements Parcelable, otherwise as Serializable, and throws
 * UnsupportedOperationException when it implements neither. fromBundle reverses this and treats
 * every key as required: a missing key, or a null agreementId or pendingAgreement, throws
 * IllegalArgumentException, so no argument has a default.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.recurring.PendingAgreement
import java.io.Serializable

data class SubscriptionsNewAgreementConfirmFragmentArgs(
        val agreementId: String,
        val pendingAgreement: PendingAgreement,
    val isDualDeviceFlow : Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("agreementId", this.agreementId)
        // Parcelable is checked first, so a class that implements both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(PendingAgreement::class.java)) {
            result.putParcelable("pendingAgreement", this.pendingAgreement as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PendingAgreement::class.java)) {
            result.putSerializable("pendingAgreement", this.pendingAgreement as Serializable)
        } else {
            throw UnsupportedOperationException(PendingAgreement::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isDualDeviceFlow", this.isDualDeviceFlow)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionsNewAgreementConfirmFragmentArgs {
            // Setting the class loader lets the bundle rebuild this module's classes when it
            // unparcels the stored agreement.
            bundle.classLoader = SubscriptionsNewAgreementConfirmFragmentArgs::class.java.classLoader
            val __agreementId : String?
            if (bundle.containsKey("agreementId")) {
                __agreementId = bundle.getString("agreementId")
                if (__agreementId == null) {
                    throw IllegalArgumentException("Argument \"agreementId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"agreementId\" is missing and does not have an android:defaultValue")
            }
            val __pendingAgreement : PendingAgreement?
            if (bundle.containsKey("pendingAgreement")) {
                if (Parcelable::class.java.isAssignableFrom(PendingAgreement::class.java) || Serializable::class.java.isAssignableFrom(PendingAgreement::class.java)) {
                    // bundle.get returns the value in whichever form it was stored, and the cast
                    // throws ClassCastException if a different type sits under this key.
                    __pendingAgreement = bundle.get("pendingAgreement") as PendingAgreement?
                } else {
                    throw UnsupportedOperationException(PendingAgreement::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__pendingAgreement == null) {
                    throw IllegalArgumentException("Argument \"pendingAgreement\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"pendingAgreement\" is missing and does not have an android:defaultValue")
            }
            val __isDualDeviceFlow : Boolean
            if (bundle.containsKey("isDualDeviceFlow")) {
                // The key is checked first because getBoolean returns false for a missing key,
                // which would hide the absence.
                __isDualDeviceFlow = bundle.getBoolean("isDualDeviceFlow")
            } else {
                throw IllegalArgumentException("Required argument \"isDualDeviceFlow\" is missing and does not have an android:defaultValue")
            }
            return SubscriptionsNewAgreementConfirmFragmentArgs(__agreementId, __pendingAgreement, __isDualDeviceFlow)
        }
    }
}
