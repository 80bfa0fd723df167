package dk.lorbelio.p2p.feature.settings.email.ui

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The e-mail screen's argument, as SettingsFragmentDirections.toEmail puts it under "email".
 */
data class EmailFragmentArgs(val email: String) : NavArgs {
    companion object {
        @JvmStatic
        fun create(bundle: Bundle): EmailFragmentArgs {
            bundle.classLoader = EmailFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("email")) {
                throw IllegalArgumentException("Required argument \"email\" is missing and does not have an android:defaultValue")
            }
            val email = bundle.getString("email")
                ?: throw IllegalArgumentException("Argument \"email\" is marked as non-null but was passed a null value.")
            return EmailFragmentArgs(email)
        }
    }
}
