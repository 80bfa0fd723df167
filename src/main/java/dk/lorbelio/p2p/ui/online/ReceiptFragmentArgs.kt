/*
 * Rebuilds the receipt screen's navigation argument from a Bundle. fromBundle accepts only a
 * present, non-null "payment" entry. A missing key or a null value throws
 * IllegalArgumentException.
 */
package dk.lorbelio.p2p.ui.online

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.Payment
import java.io.Serializable

data class ReceiptFragmentArgs(val payment: Payment) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiptFragmentArgs {
            // Setting the class loader lets the Bundle unparcel the app's Payment class when the
            // entry is read.
            bundle.classLoader = ReceiptFragmentArgs::class.java.classLoader
            if (bundle.containsKey("payment")) {
                // Fails with UnsupportedOperationException before reading if Payment cannot be
                // stored in a Bundle at all.
                if (!Parcelable::class.java.isAssignableFrom(Payment::class.java) && !Serializable::class.java.isAssignableFrom(Payment::class.java)) {
                    throw UnsupportedOperationException(Payment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A stored value of another type makes this cast throw ClassCastException rather
                // than one of the argument errors below.
                var payment = bundle.get("payment") as Payment?
                return if (payment != null) {
                    ReceiptFragmentArgs(payment)
                } else {
                    throw IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue")
            }
        }

    }
}
