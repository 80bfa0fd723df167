/*
 * Reads the single required "payment" argument from a navigation Bundle into a typed value.
 * fromBundle is the only entry point, and it throws instead of returning a partial object when the
 * argument is absent or null.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.requestConfirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import java.io.Serializable

data class P2pRequestConfirmFragmentArgs(
    val payment: PaymentWithDetails
) : NavArgs {

    companion object {
        @JvmStatic
        @Suppress("DEPRECATED_IDENTITY_EQUALS", "FoldInitializerAndIfToElvis")
        fun fromBundle(bundle: Bundle): P2pRequestConfirmFragmentArgs {
            // The Bundle must use the app's class loader before a value is read, so a parcelled
            // PaymentWithDetails can be rebuilt from the app's own classes.
            bundle.classLoader = P2pRequestConfirmFragmentArgs::class.java.classLoader
            // A missing key and a key holding null are told apart: the first fails here, the
            // second fails at the null check below.
            if (!bundle.containsKey("payment")) {
                throw IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue")
            }
            val payment = when {
                Parcelable::class.java.isAssignableFrom(PaymentWithDetails::class.java) || Serializable::class.java.isAssignableFrom(PaymentWithDetails::class.java) -> bundle.get("payment") as PaymentWithDetails?
                else -> throw UnsupportedOperationException(PaymentWithDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The cast above yields a nullable type, so a stored null reaches this point and
            // becomes an IllegalArgumentException.
            if (payment === null) {
                throw IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.")
            }
            return P2pRequestConfirmFragmentArgs(payment)
        }
    }
}
