/*
 * Reads the required paymentData argument out of a navigation Bundle and wraps it in a NavArgs
 * data class, failing rather than falling back to a default. fromBundle throws
 * IllegalArgumentException when the key is absent or holds null, and UnsupportedOperationException
 * when OnlinePaymentData is neither Parcelable nor Serializable.
 */
package dk.lorbelio.p2p.feature.online.payment.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import java.io.Serializable

data class OnlinePaymentConfirmFragmentArgs(
    val paymentData: OnlinePaymentData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlinePaymentConfirmFragmentArgs {
            // The bundle needs this app's class loader to rebuild the stored OnlinePaymentData
            // object when it is read.
            bundle.classLoader = OnlinePaymentConfirmFragmentArgs::class.java.classLoader
            if (bundle.containsKey("paymentData")) {
                if (Parcelable::class.java.isAssignableFrom(OnlinePaymentData::class.java) || Serializable::class.java.isAssignableFrom(
                        OnlinePaymentData::class.java))
                {
                    // A key stored with a null value passes containsKey but reads back as null, so
                    // the nullable cast is followed by an explicit throw.
                    val paymentData = bundle["paymentData"] as OnlinePaymentData?
                        ?: throw IllegalArgumentException("Argument \"paymentData\" is marked as non-null but was passed a null value.")
                    return OnlinePaymentConfirmFragmentArgs(paymentData)
                } else {
                    throw UnsupportedOperationException(
                        OnlinePaymentData::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentData\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
