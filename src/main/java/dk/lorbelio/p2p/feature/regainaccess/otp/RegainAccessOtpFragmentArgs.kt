/*
 * Typed navigation arguments for the OTP screen. fromBundle reads both required string keys and
 * builds the data class, throwing instead of producing a partly filled object.
 */
package dk.lorbelio.p2p.feature.regainaccess.otp

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegainAccessOtpFragmentArgs(
    val otpId: String,
    val userName: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegainAccessOtpFragmentArgs {
            bundle.classLoader = RegainAccessOtpFragmentArgs::class.java.classLoader
            val otpId: String
            // A missing key and a key present with a null value are rejected with different
            // messages, but both throw IllegalArgumentException. An empty string is non-null, so
            // it is accepted.
            if (bundle.containsKey("otpId")) {
                otpId = bundle.getString("otpId") ?: throw IllegalArgumentException("Argument \"otpId\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"otpId\" is missing and does not have an android:defaultValue")
            }
            val userName: String
            if (bundle.containsKey("userName")) {
                userName = bundle.getString("userName") ?: throw IllegalArgumentException("Argument \"userName\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"userName\" is missing and does not have an android:defaultValue")
            }
            // Both values were checked above, so the returned object always has two non-null
            // strings.
            return RegainAccessOtpFragmentArgs(otpId, userName)
        }
    }
}
