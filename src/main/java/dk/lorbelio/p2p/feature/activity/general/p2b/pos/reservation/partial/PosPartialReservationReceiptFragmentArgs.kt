/*
 * Carries the one required Payment navigation argument for the receipt fragment and moves it
 * between a Bundle and this data class. fromBundle reads the "payment" key and checks it at run
 * time. toBundle writes it back as a Parcelable or a Serializable, depending on which interface
 * Payment implements. Either direction throws if Payment implements neither interface.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.partial

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.Payment
import java.io.Serializable

data class PosPartialReservationReceiptFragmentArgs(
        val payment: Payment
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PosPartialReservationReceiptFragmentArgs {
            // Sets the bundle's class loader so that a stored Payment can be unmarshalled with
            // this app's classes.
            bundle.classLoader = PosPartialReservationReceiptFragmentArgs::class.java.classLoader
            val __payment : Payment?
            if (bundle.containsKey("payment")) {
                // Checked at run time. A type that is neither Parcelable nor Serializable can't be
                // read from a Bundle here.
                if (Parcelable::class.java.isAssignableFrom(Payment::class.java) ||
                        Serializable::class.java.isAssignableFrom(Payment::class.java)) {
                    __payment = bundle.get("payment") as Payment?
                    if (__payment == null) {
                        // The key exists but holds null, which this non-null argument rejects.
                        throw IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Payment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // The argument has no default, so a bundle without the key is rejected.
                throw IllegalArgumentException("Required argument \"payment\" is missing and does " +
                        "not have an android:defaultValue")
            }
            return PosPartialReservationReceiptFragmentArgs(__payment)
        }
    }

    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tested first, so a Payment that implements both interfaces is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Payment::class.java)) {
            __result.putParcelable("payment", this.payment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Payment::class.java)) {
            __result.putSerializable("payment", this.payment as Serializable)
        } else {
            throw UnsupportedOperationException(Payment::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
