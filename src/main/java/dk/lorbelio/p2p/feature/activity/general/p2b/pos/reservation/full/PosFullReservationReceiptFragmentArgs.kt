/*
 * Converts the fragment's single required argument, payment, to and from a Bundle under the key
 * "payment". The storage form is chosen at runtime from Payment's class: Parcelable if it
 * implements it, otherwise Serializable. Any other type throws UnsupportedOperationException in
 * both directions.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.reservation.full

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.Payment
import java.io.Serializable

/**
 * Navigation arguments of [PosFullReservationReceiptFragment].
 */
data class PosFullReservationReceiptFragmentArgs(val payment: Payment) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a Payment implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Payment::class.java)) {
            result.putParcelable("payment", payment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Payment::class.java)) {
            result.putSerializable("payment", payment as Serializable)
        } else {
            throw UnsupportedOperationException(Payment::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PosFullReservationReceiptFragmentArgs {
            val __payment : Payment?
            bundle.classLoader = PosFullReservationReceiptFragmentArgs::class.java.classLoader
            if (bundle.containsKey("payment")) {
                if (Parcelable::class.java.isAssignableFrom(Payment::class.java) ||
                    Serializable::class.java.isAssignableFrom(Payment::class.java)) {
                    // bundle.get returns the value in whichever form it was stored, so one cast
                    // covers both the Parcelable and the Serializable case.
                    __payment = bundle.get("payment") as Payment?
                    if (__payment == null) {
                        // A present key holding null is rejected, just like a missing key, because
                        // the argument is non-null.
                        throw IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(Payment::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue")
            }
            // __payment is definitely assigned at this point, because every other path has already
            // thrown.
            return PosFullReservationReceiptFragmentArgs(__payment)
        }
    }
}
