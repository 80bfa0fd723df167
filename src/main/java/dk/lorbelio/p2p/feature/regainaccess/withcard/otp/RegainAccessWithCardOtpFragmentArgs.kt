/*
 * Rebuilds the OTP fragment's required blocked-session argument from its navigation bundle, and
 * throws instead of falling back to a default.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import java.io.Serializable

data class RegainAccessWithCardOtpFragmentArgs(
  val sessionBlocked: SessionBlocked
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegainAccessWithCardOtpFragmentArgs {
      // Sets the bundle's class loader to this class's loader first, so the stored SessionBlocked
      // can be unmarshalled.
      bundle.classLoader = RegainAccessWithCardOtpFragmentArgs::class.java.classLoader
      if (!bundle.containsKey("sessionBlocked")) {
        throw IllegalArgumentException("Required argument \"sessionBlocked\" is missing and does not have an android:defaultValue")
      }
      // The argument must be present and non-null, and SessionBlocked must be Parcelable or
      // Serializable. A missing key, a null value or any other type each throws.
      if (Parcelable::class.java.isAssignableFrom(SessionBlocked::class.java) ||
          Serializable::class.java.isAssignableFrom(SessionBlocked::class.java)) {
        @Suppress("UNCHECKED_CAST") 
        val __sessionBlocked = bundle.get("sessionBlocked") as SessionBlocked?
            ?: throw IllegalArgumentException("Argument \"sessionBlocked\" is marked as non-null but was passed a null value.")
        return RegainAccessWithCardOtpFragmentArgs(__sessionBlocked)
      } else {
        throw UnsupportedOperationException(SessionBlocked::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
    }
  }
}
