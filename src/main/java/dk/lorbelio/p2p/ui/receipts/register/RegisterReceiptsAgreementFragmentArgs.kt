/*
 * Rebuilds the receipts agreement screen's three arguments from a navigation Bundle and hands them
 * back as an immutable data class. Every key is mandatory here: a missing key throws
 * IllegalArgumentException, and so does a string key that is present but holds null. Callers must
 * therefore put greenProfileEnabled, email and phoneNumber into the Bundle under exactly these
 * names.
 */
package dk.lorbelio.p2p.ui.receipts.register

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegisterReceiptsAgreementFragmentArgs(
    val greenProfileEnabled: Boolean,
    val email: String,
    val phoneNumber: String
) : NavArgs {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterReceiptsAgreementFragmentArgs {
            // The class loader is set before any read so that the Bundle can unparcel its contents
            // with this app's classes.
            bundle.setClassLoader(RegisterReceiptsAgreementFragmentArgs::class.java.classLoader)
            val __greenProfileEnabled : Boolean
            // containsKey is checked first because getBoolean returns false for an absent key,
            // which would quietly hide a missing argument.
            if (bundle.containsKey("greenProfileEnabled")) {
                __greenProfileEnabled = bundle.getBoolean("greenProfileEnabled")
            } else {
                throw IllegalArgumentException("Required argument \"greenProfileEnabled\" is missing and does not have an android:defaultValue")
            }
            val __email : String?
            if (bundle.containsKey("email")) {
                __email = bundle.getString("email")
                // A key that exists but maps to null is rejected here, because email is declared
                // as a non-null String.
                if (__email == null) {
                    throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val __phoneNumber : String?
            if (bundle.containsKey("phoneNumber")) {
                __phoneNumber = bundle.getString("phoneNumber")
                if (__phoneNumber == null) {
                    throw IllegalArgumentException("Argument \"phoneNumber\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            return RegisterReceiptsAgreementFragmentArgs(__greenProfileEnabled,
                    __email, __phoneNumber)
        }
    }
}
