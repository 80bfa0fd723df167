/*
 * Carries one required, non-null Payment between navigation destinations, stored under "payment"
 * as a Parcelable when Payment implements it and otherwise as a Serializable.
 */
package dk.lorbelio.p2p.ui.activity

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.Payment
import java.io.Serializable

data class ReceiptFragmentArgs(
        val payment: Payment
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made at runtime on the Payment class, so Parcelable wins when Payment
        // implements both; if it implements neither, toBundle throws UnsupportedOperationException
        // before writing anything.
        if (Parcelable::class.java.isAssignableFrom(Payment::class.java)) {
            result.putParcelable("payment", this.payment as Parcelable?)
        } else {
            if (!Serializable::class.java.isAssignableFrom(Payment::class.java)) {
                throw UnsupportedOperationException(Payment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            result.putSerializable("payment", this.payment as Serializable?)
        }

        return result
    }

    companion object {
        @Suppress("SENSELESS_COMPARISON")
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiptFragmentArgs {
            bundle.classLoader = ReceiptFragmentArgs::class.java.classLoader
            val __payment: Payment?
            if (bundle.containsKey("payment")) {
                if (!Parcelable::class.java.isAssignableFrom(Payment::class.java) && !Serializable::class.java.isAssignableFrom(Payment::class.java)) {
                    throw UnsupportedOperationException(Payment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                __payment = bundle.get("payment") as Payment?
                if (__payment == null) {
                    throw IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue")
            }

            return ReceiptFragmentArgs(__payment)
        }
    }
}
