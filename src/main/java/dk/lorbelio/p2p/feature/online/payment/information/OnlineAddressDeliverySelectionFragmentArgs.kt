/*
 * Navigation arguments for the address delivery selection screen, read from a Bundle. fromBundle
 * requires both keys to be present. selectedAddressId may be null, but paymentData must be
 * non-null and of a parcelable or serializable type, or an exception is thrown.
 */
package dk.lorbelio.p2p.feature.online.payment.information

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import java.io.Serializable

data class OnlineAddressDeliverySelectionFragmentArgs(
    val selectedAddressId: String?,
    val paymentData: OnlinePaymentData
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineAddressDeliverySelectionFragmentArgs {
            // Sets the class loader so the bundle can unmarshal app-defined Parcelable classes
            // such as the payment data.
            bundle.classLoader = OnlineAddressDeliverySelectionFragmentArgs::class.java.classLoader
            val selectedAddressId: String?
            if (bundle.containsKey("selectedAddressId")) {
                selectedAddressId = bundle.getString("selectedAddressId")
            } else {
                throw IllegalArgumentException("Required argument \"selectedAddressId\" is missing and does not have an android:defaultValue")
            }

            val paymentData: OnlinePaymentData?
            if (!bundle.containsKey("paymentData")) {
                throw IllegalArgumentException("Required argument \"paymentData\" is missing and does not have an android:defaultValue")
            } else {
                // Checks the declared type, not the stored value. If OnlinePaymentData is neither
                // Parcelable nor Serializable, every call reaches the
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(OnlinePaymentData::class.java) || Serializable::class.java.isAssignableFrom(OnlinePaymentData::class.java)) {
                    // A value of another type stored under this key fails the cast with
                    // ClassCastException.
                    paymentData = bundle.get("paymentData") as OnlinePaymentData?
                    if (paymentData == null) {
                        throw IllegalArgumentException("Argument \"paymentData\" is marked as non-null but was passed a null value.")
                    } else {
                        return OnlineAddressDeliverySelectionFragmentArgs(selectedAddressId, paymentData)
                    }
                } else {
                    throw UnsupportedOperationException(OnlinePaymentData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
    }
}
