/*
 * Carries the two navigation arguments of the POS success receipt screen, a payment and a receipt,
 * to and from an Android Bundle under the keys "payment" and "receipt". toBundle writes both
 * values, and fromBundle reads them back and rebuilds the object, so both sides must keep the same
 * keys. equals and hashCode compare instances by these two values only.
 */
package dk.lorbelio.p2p.feature.activity.general.receipt.pos.success

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.pos.service.PosReceipt
import dk.lorbelio.p2p.service.model.Payment
import java.io.Serializable

class PosSuccessReceiptFragmentArgs(
    val payment: Payment?,
    val receipt: PosReceipt?
) : NavArgs {

    /**
     * The put method depends on the declared class, not on the value. Parcelable is tried first,
     * then Serializable, and any other class throws. A null value is still written, so the key is
     * present afterwards; fromBundle needs that, because it rejects a missing key even though the
     * value may be null.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // The check runs on the class object, so every call takes the same branch no matter what
        // payment holds.
        if (Parcelable::class.java.isAssignableFrom(Payment::class.java)) {
            result.putParcelable("payment", payment as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Payment::class.java)) {
            result.putSerializable("payment", payment as Serializable?)
        } else {
            throw UnsupportedOperationException(Payment::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(PosReceipt::class.java)) {
            // Unlike payment, receipt is passed without a cast, which compiles only because
            // PosReceipt is statically a Parcelable type.
            result.putParcelable("receipt", receipt)
        } else if (Serializable::class.java.isAssignableFrom(PosReceipt::class.java)) {
            result.putSerializable("receipt", receipt as Serializable?)
        } else {
            throw UnsupportedOperationException(PosReceipt::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PosSuccessReceiptFragmentArgs) return false
        if (payment != other.payment) return false
        if (receipt != other.receipt) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the two hashes as 31 * hash(payment) + hash(receipt), with null counting as 0.
        // For example, a payment hash of 2 and a null receipt give 62, while a null payment and a
        // receipt hash of 5 give 5.
        var result = payment?.hashCode() ?: 0
        result = 31 * result + (receipt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PosSuccessReceiptFragmentArgs(payment=$payment, receipt=$receipt)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PosSuccessReceiptFragmentArgs {
            // Sets the class loader before any value is read, so that app classes stored as
            // Parcelable or Serializable values can be unmarshalled.
            bundle.setClassLoader(PosSuccessReceiptFragmentArgs::class.java.classLoader)

            // Only the key's presence is checked here; a stored null is accepted and becomes a
            // null payment.
            if (!bundle.containsKey("payment")) {
                throw IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue")
            }

            val payment: Payment?
            if (Parcelable::class.java.isAssignableFrom(Payment::class.java) ||
                Serializable::class.java.isAssignableFrom(Payment::class.java)
            ) {
                // Null passes the nullable cast, but a value of another type under this key throws
                // ClassCastException.
                payment = bundle.get("payment") as Payment?
            } else {
                throw UnsupportedOperationException(Payment::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            // Receipt gets the same rule as payment: the key is required, and a stored null is
            // allowed.
            if (!bundle.containsKey("receipt")) {
                throw IllegalArgumentException("Required argument \"receipt\" is missing and does not have an android:defaultValue")
            }

            val receipt: PosReceipt?
            if (Parcelable::class.java.isAssignableFrom(PosReceipt::class.java) ||
                Serializable::class.java.isAssignableFrom(PosReceipt::class.java)
            ) {
                receipt = bundle.get("receipt") as PosReceipt?
            } else {
                throw UnsupportedOperationException(PosReceipt::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }

            return PosSuccessReceiptFragmentArgs(payment, receipt)
        }
    }
}
