/*
 * Carries the single payment navigation argument for the failed-receipt screen to and from a
 * Bundle under the key "payment". Both directions check at runtime whether Payment is Parcelable
 * or Serializable to choose the storage form. If it is neither, they throw
 * UnsupportedOperationException.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.pos.failed

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.Payment
import java.io.Serializable

data class PosFailedReceiptFragmentArgs(val payment: Payment?) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is checked first, so a Payment that implements both is stored as a
        // Parcelable, and a null payment is stored as a null entry.
        if (Parcelable::class.java.isAssignableFrom(Payment::class.java)) {
            bundle.putParcelable("payment", payment as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Payment::class.java)) {
            bundle.putSerializable("payment", payment as Serializable?)
        } else {
            throw UnsupportedOperationException(Payment::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return bundle
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): PosFailedReceiptFragmentArgs {
            // Setting the class loader lets the bundle unmarshal the app's Payment class when
            // reading it back.
            bundle.classLoader = PosFailedReceiptFragmentArgs::class.java.classLoader
            val payment : Payment?
            if (bundle.containsKey("payment")) {
                if (Parcelable::class.java.isAssignableFrom(Payment::class.java) || Serializable::class.java.isAssignableFrom(Payment::class.java)) {
                    payment = bundle.get("payment") as Payment?
                } else {
                    throw UnsupportedOperationException(Payment::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue")
            }
            return PosFailedReceiptFragmentArgs(payment)
        }
    }
}
