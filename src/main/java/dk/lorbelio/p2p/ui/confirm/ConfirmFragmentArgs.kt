/*
 * Carries the confirm screen's three navigation arguments into and out of an Android Bundle under
 * the keys "payment", "isSend" and "comment"; toBundle and fromBundle must keep these keys
 * identical. The payment is stored as Parcelable or Serializable depending on which interface its
 * class implements at runtime. fromBundle rejects any bundle that lacks one of the three keys.
 */
package dk.lorbelio.p2p.ui.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import java.io.Serializable

data class ConfirmFragmentArgs(
    val payment: PaymentWithDetails,
    val isSend: Boolean,
    val comment: String?
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        // The Parcelable check comes first, so a class implementing both interfaces is stored as
        // Parcelable. One implementing neither throws here, before anything is written.
        if (Parcelable::class.java.isAssignableFrom(PaymentWithDetails::class.java)) {
            result.putParcelable("payment", this.payment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PaymentWithDetails::class.java)) {
            result.putSerializable("payment", this.payment as Serializable)
        } else {
            throw UnsupportedOperationException(PaymentWithDetails::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isSend", this.isSend)
        // A null comment is still written under its key, and that is what lets fromBundle accept
        // it.
        result.putString("comment", this.comment)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ConfirmFragmentArgs {
            // Set before any read so the payment's class can be resolved when the bundle
            // unmarshals its contents.
            bundle.classLoader = ConfirmFragmentArgs::class.java.classLoader
            val __payment : PaymentWithDetails?
            if (bundle.containsKey("payment")) {
                if (Parcelable::class.java.isAssignableFrom(PaymentWithDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(PaymentWithDetails::class.java)) {
                    __payment = bundle.get("payment") as PaymentWithDetails?
                } else {
                    throw UnsupportedOperationException(PaymentWithDetails::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__payment == null) {
                    throw IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue")
            }
            val __isSend : Boolean
            if (bundle.containsKey("isSend")) {
                __isSend = bundle.getBoolean("isSend")
            } else {
                throw IllegalArgumentException("Required argument \"isSend\" is missing and does not have an android:defaultValue")
            }
            // Unlike payment, comment may hold null, but the key itself is required. A bundle from
            // toBundle with a null comment passes, while one that never had the key throws.
            val __comment : String?
            if (bundle.containsKey("comment")) {
                __comment = bundle.getString("comment")
            } else {
                throw IllegalArgumentException("Required argument \"comment\" is missing and does not have an android:defaultValue")
            }
            return ConfirmFragmentArgs(__payment, __isSend, __comment)
        }
    }
}
