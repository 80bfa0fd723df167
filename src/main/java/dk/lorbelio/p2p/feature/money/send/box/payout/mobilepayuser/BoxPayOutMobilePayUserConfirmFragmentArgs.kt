/*
 * Reads the required confirm-data argument back out of a navigation argument Bundle and wraps it
 * in an argument object. The `fromBundle` function fails with an exception instead of returning a
 * partial object when the value is absent, null or of an unsupported type.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.mobilepayuser

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.box.model.PayOutMobilePayUserConfirmData
import java.io.Serializable

data class BoxPayOutMobilePayUserConfirmFragmentArgs(val confirmData: PayOutMobilePayUserConfirmData) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BoxPayOutMobilePayUserConfirmFragmentArgs {
            // The Bundle must use this class's loader before reading, so that a parcelled or
            // serialized value can resolve the app's own classes.
            bundle.classLoader = BoxPayOutMobilePayUserConfirmFragmentArgs::class.java.classLoader
            // A missing key has no fallback because the argument declares no default value.
            if (!bundle.containsKey("confirmData")) {
                throw IllegalArgumentException("Required argument \"confirmData\" is missing and does not have an android:defaultValue")
            } else if (Parcelable::class.java.isAssignableFrom(PayOutMobilePayUserConfirmData::class.java) 
                || Serializable::class.java.isAssignableFrom(PayOutMobilePayUserConfirmData::class.java)) {
                // The key may be present but map to null, which the elvis below rejects.
                val confirmData = bundle.get("confirmData") as PayOutMobilePayUserConfirmData?

                return BoxPayOutMobilePayUserConfirmFragmentArgs(
                        confirmData
                                ?: throw IllegalArgumentException("Argument \"confirmData\" is marked as non-null but was passed a null value."))
            } else {
                throw UnsupportedOperationException("${PayOutMobilePayUserConfirmData::class.java.name} " +
                        "must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
