/*
 * Carries the single required Payment argument of the success receipt screen between a Bundle and
 * a typed object. toBundle stores the payment under the key "payment", and fromBundle reads that
 * same key back, so the two must keep the key in step. fromBundle rejects a Bundle that lacks the
 * key or holds null there. equals and hashCode depend only on payment, so two instances with equal
 * payments compare equal.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo.successreceipt

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.Payment
import java.io.Serializable

class SuccessReceiptFragmentArgs(payment: Payment) : NavArgs {
    val payment: Payment

    init {
        this.payment = payment
    }

    fun toBundle(): Bundle {
        val result = Bundle()
        // The check is made on the Payment class, not on the instance, and Parcelable is tried
        // first, so a type implementing both interfaces is stored as Parcelable. If Payment
        // implements neither, nothing is stored and the exception is thrown.
        if (Parcelable::class.java.isAssignableFrom(Payment::class.java)) {
            result.putParcelable("payment", this.payment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Payment::class.java)) {
            result.putSerializable("payment", this.payment as Serializable)
        } else {
            throw UnsupportedOperationException(
                Payment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SuccessReceiptFragmentArgs) return false
        val that = other
        if (payment != that.payment) return false
        return true
    }

    override fun hashCode(): Int {
        var result = payment.hashCode()
        return result
    }

    override fun toString(): String {
        return ("ShopAndNgoSuccessReceiptFragmentArgs("
                + "payment=" + payment + ")")
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuccessReceiptFragmentArgs {
            // The class loader is set so that the Bundle can rebuild the stored Payment from this
            // module's classes when it is read out.
            bundle.classLoader = SuccessReceiptFragmentArgs::class.java.classLoader
            val __payment: Payment?
            if (bundle.containsKey("payment")) {
                if (Parcelable::class.java.isAssignableFrom(Payment::class.java)
                    || Serializable::class.java.isAssignableFrom(Payment::class.java)
                ) {
                    // bundle.get returns the value in whichever form it was stored, so this one
                    // read covers both branches of toBundle.
                    __payment = bundle.get("payment") as Payment?
                } else {
                    throw UnsupportedOperationException(Payment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__payment == null) {
                    throw IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.")
                }
            } else {
                // There is no default value, so callers must always supply the payment.
                throw IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue")
            }
            return SuccessReceiptFragmentArgs(__payment)
        }
    }
}
