/*
 * Converts the three navigation arguments of WeShareConfirmFragment between a Bundle and a typed
 * value. fromBundle checks the keys in the order payment, payKey, payType and throws on the first
 * one that is missing. toBundle writes all three keys, nulls included, so its result always passes
 * those presence checks. The payment is stored as a Parcelable when its class allows it, and
 * otherwise as a Serializable.
 */
package dk.lorbelio.p2p.feature.money.send.weshare

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.PaymentWithDetails
import java.io.Serializable

/**
 * Navigation arguments of [WeShareConfirmFragment].
 */
data class WeShareConfirmFragmentArgs(val payment: PaymentWithDetails?, val payKey: String?, val payType: String?) : NavArgs {

    companion object {

        /**
         * Reads the arguments from [bundle]; every argument must be present.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): WeShareConfirmFragmentArgs {
            // Sets this class's loader on the bundle so that the stored payment object can be
            // rebuilt when the bundle is unparcelled.
            bundle.classLoader = WeShareConfirmFragmentArgs::class.java.classLoader

            var payment: PaymentWithDetails? = null

            // Only the key has to be present; a key mapped to null passes this check and gives a
            // null payment.
            if (!bundle.containsKey("payment")) {
                throw IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue")
            }

            // This runtime check is on the declared type. If the class is neither Parcelable nor
            // Serializable, every call fails here, even when the key is present.
            if (Parcelable::class.java.isAssignableFrom(PaymentWithDetails::class.java) || Serializable::class.java.isAssignableFrom(
                    PaymentWithDetails::class.java
                )
            ) {
                payment = bundle.get("payment") as PaymentWithDetails?
            } else {
                throw UnsupportedOperationException(PaymentWithDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }

            var payKey: String?

            if (!bundle.containsKey("payKey")) {
                throw IllegalArgumentException("Required argument \"payKey\" is missing and does not have an android:defaultValue")
            }

            // getString returns null for a stored null, so payKey can be null even though the key
            // is required.
            payKey = bundle.getString("payKey")

            var payType: String?

            if (!bundle.containsKey("payType")) {
                throw IllegalArgumentException("Required argument \"payType\" is missing and does not have an android:defaultValue")
            }

            payType = bundle.getString("payType")
            return WeShareConfirmFragmentArgs(payment, payKey, payType)
        }
    }

    /**
     * Writes the arguments into a new [Bundle].
     * @return Bundle
     */
    fun toBundle(): Bundle {
        val result = Bundle()

        // Parcelable comes first, so a class that is both is written with putParcelable;
        // fromBundle reads it back through get either way.
        if (Parcelable::class.java.isAssignableFrom(PaymentWithDetails::class.java)) {
            result.putParcelable("payment", payment as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(PaymentWithDetails::class.java)) {
            result.putSerializable("payment", payment as Serializable?)
        } else {
            throw UnsupportedOperationException(PaymentWithDetails::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        result.putString("payKey", payKey)
        result.putString("payType", payType)
        return result
    }
}
