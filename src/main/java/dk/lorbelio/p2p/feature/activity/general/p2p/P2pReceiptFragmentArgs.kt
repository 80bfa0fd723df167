/*
 * Carries the single Payment argument for the receipt screen into and out of a navigation Bundle
 * under the key "payment". toBundle and fromBundle must use the same key, and both decide at
 * runtime whether Payment is written and read as Parcelable or as Serializable.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.Payment
import java.io.Serializable

data class P2pReceiptFragmentArgs(val payment: Payment) :
    NavArgs {

    /**
     * Converts this args instance to a bundle.
     *
     * @return This args instance as a bundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Payment class that implements both interfaces is stored
        // with putParcelable. The check is made on the Payment class, not on the instance.
        if (Parcelable::class.java.isAssignableFrom(
                Payment::class.java
            )
        ) {
            result.putParcelable("payment", payment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Payment::class.java)) {
            result.putSerializable("payment", payment as Serializable)
        } else {
            throw UnsupportedOperationException(
                Payment::class.java.name + " must implement " +
                        "Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): P2pReceiptFragmentArgs {
            // The class loader is set before any value is read, so that the bundle can unmarshal
            // the app's own Payment class.
            bundle.classLoader = P2pReceiptFragmentArgs::class.java.classLoader
            if (bundle.containsKey("payment")) {
                if (Parcelable::class.java.isAssignableFrom(
                        Payment::class.java
                    ) || Serializable::class.java.isAssignableFrom(Payment::class.java)
                ) {
                    // A key that is present but maps to null is rejected here, separately from the
                    // missing-key case below. Both cases throw IllegalArgumentException.
                    val payment = bundle["payment"] as Payment?
                        ?: throw IllegalArgumentException(
                            "Argument \"payment\" is marked as non-null " +
                                    "but was passed a null value."
                        )
                    return P2pReceiptFragmentArgs(payment)
                } else {
                    throw UnsupportedOperationException(
                        Payment::class.java.name + " must implement Parcelable or " +
                                "Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"payment\" is missing and does not have an android:defaultValue"
                )
            }
        }
    }
}
