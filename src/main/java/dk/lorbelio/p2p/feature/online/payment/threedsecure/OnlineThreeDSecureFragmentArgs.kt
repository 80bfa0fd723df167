/*
 * Holds this screen's navigation arguments: the 3-D Secure URL, start time, timeout and payment
 * data. toBundle writes each value under its property name, and fromBundle reads them back,
 * throwing IllegalArgumentException when a key is missing or a non-null value is null. Payment
 * data is stored as Parcelable when its class implements it, otherwise as Serializable, and any
 * other class throws UnsupportedOperationException.
 */
package dk.lorbelio.p2p.feature.online.payment.threedsecure

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import java.io.Serializable

data class OnlineThreeDSecureFragmentArgs(
    val threeDSecureUrl: String,
    val startTimeMillis: Long,
    val timeoutMillis: Long,
    val paymentData: OnlinePaymentData,
) : NavArgs {
    /**
     * Key names here must match those read in fromBundle, or the round trip fails as a missing
     * argument.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("threeDSecureUrl", this.threeDSecureUrl)
        result.putLong("startTimeMillis", this.startTimeMillis)
        result.putLong("timeoutMillis", this.timeoutMillis)
        // Parcelable is checked first, so a class implementing both interfaces is stored as a
        // parcelable.
        if (Parcelable::class.java.isAssignableFrom(OnlinePaymentData::class.java)) {
            result.putParcelable("paymentData", this.paymentData as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(OnlinePaymentData::class.java)) {
            result.putSerializable("paymentData", this.paymentData as Serializable)
        } else {
            throw UnsupportedOperationException(OnlinePaymentData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OnlineThreeDSecureFragmentArgs {
            // The class loader is set so that custom Parcelable payment data can be unmarshalled
            // from the bundle.
            bundle.classLoader = OnlineThreeDSecureFragmentArgs::class.java.classLoader
            val __threeDSecureUrl: String
            if (bundle.containsKey("threeDSecureUrl")) {
                __threeDSecureUrl = bundle.getString("threeDSecureUrl")
                    ?: throw IllegalArgumentException("Argument \"threeDSecureUrl\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"threeDSecureUrl\" is missing and does not have an android:defaultValue")
            }
            val __startTimeMillis: Long
            if (bundle.containsKey("startTimeMillis")) {
                // The containsKey check is needed because getLong returns 0 for an absent key, so
                // a missing start time would otherwise read as 0.
                __startTimeMillis = bundle.getLong("startTimeMillis")
            } else {
                throw IllegalArgumentException("Required argument \"startTimeMillis\" is missing and does not have an android:defaultValue")
            }
            val __timeoutMillis: Long
            if (bundle.containsKey("timeoutMillis")) {
                __timeoutMillis = bundle.getLong("timeoutMillis")
            } else {
                throw IllegalArgumentException("Required argument \"timeoutMillis\" is missing and does not have an android:defaultValue")
            }
            val __paymentData: OnlinePaymentData?
            if (bundle.containsKey("paymentData")) {
                if (Parcelable::class.java.isAssignableFrom(OnlinePaymentData::class.java) || Serializable::class.java.isAssignableFrom(
                        OnlinePaymentData::class.java
                    )
                ) {
                    // bundle.get returns whichever form was stored, and the nullable cast lets the
                    // check below reject a null value.
                    __paymentData = bundle.get("paymentData") as OnlinePaymentData?
                } else {
                    throw UnsupportedOperationException(OnlinePaymentData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__paymentData == null) {
                    throw IllegalArgumentException("Argument \"paymentData\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"paymentData\" is missing and does not have an android:defaultValue")
            }
            // The values are passed in constructor order: URL, start time, timeout, payment data.
            return OnlineThreeDSecureFragmentArgs(
                __threeDSecureUrl,
                __startTimeMillis,
                __timeoutMillis,
                __paymentData
            )
        }
    }
}
