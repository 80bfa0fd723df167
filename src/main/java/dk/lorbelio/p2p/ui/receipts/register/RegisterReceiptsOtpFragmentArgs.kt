/*
 * Rebuilds the OTP screen's arguments from a navigation Bundle. greenProfileEnabled is optional
 * and defaults to true, while otpId and phone are required non-null strings. The constructor
 * declares the same default, so building the class directly or from a Bundle without that key
 * gives the same value.
 */
package dk.lorbelio.p2p.ui.receipts.register

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterReceiptsOtpFragmentArgs(
    val greenProfileEnabled: Boolean = true,
    val otpId: String,
    val phone: String
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterReceiptsOtpFragmentArgs {
            bundle.setClassLoader(RegisterReceiptsOtpFragmentArgs::class.java.classLoader)
            val __greenProfileEnabled : Boolean
            // Without this check, getBoolean would return false for a missing key and contradict
            // the true default. For example, a Bundle holding only otpId and phone yields
            // greenProfileEnabled = true, while an empty Bundle fails on otpId.
            if (bundle.containsKey("greenProfileEnabled")) {
                __greenProfileEnabled = bundle.getBoolean("greenProfileEnabled")
            } else {
                __greenProfileEnabled = true
            }
            val __otpId : String?
            if (bundle.containsKey("otpId")) {
                __otpId = bundle.getString("otpId")
                // An otpId that is present but null is rejected separately from an absent one, so
                // the two cases raise distinct messages.
                if (__otpId == null) {
                    throw IllegalArgumentException("Argument \"otpId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"otpId\" is missing and does not have an android:defaultValue")
            }
            val __phone : String?
            if (bundle.containsKey("phone")) {
                __phone = bundle.getString("phone")
                if (__phone == null) {
                    throw IllegalArgumentException("Argument \"phone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phone\" is missing and does not have an android:defaultValue")
            }
            return RegisterReceiptsOtpFragmentArgs(__greenProfileEnabled, __otpId,
                    __phone)
        }
    }
}
