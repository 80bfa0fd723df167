/*
 * Builds the navigation action from the alias screen to the card OTP screen. toWithCardOtp wraps a
 * SessionBlocked in an action with the id R.id.toWithCardOtp, and its arguments bundle carries
 * that value under the key "sessionBlocked". Equality and hashing depend only on that argument, so
 * actions holding equal SessionBlocked values compare equal.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.alias

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import java.io.Serializable

class RegainAccessWithCardAliasFragmentDirections {
  companion object {
    fun toWithCardOtp(sessionBlocked: SessionBlocked): NavDirections =
        ToWithCardOtpAction(sessionBlocked)
  }

  private class ToWithCardOtpAction(
    val sessionBlocked: SessionBlocked
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toWithCardOtp

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check runs each time arguments are built. Parcelable is tried first and Serializable
      // second; a type that is neither makes getArguments throw instead of silently dropping the
      // argument.
      if (Parcelable::class.java.isAssignableFrom(SessionBlocked::class.java)) {
        result.putParcelable("sessionBlocked", sessionBlocked as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SessionBlocked::class.java)) {
        result.putSerializable("sessionBlocked", sessionBlocked as Serializable)
      } else {
        throw UnsupportedOperationException(SessionBlocked::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing runtime classes rejects null and other NavDirections types before the cast
      // below.
      if (javaClass != other?.javaClass) return false

      other as ToWithCardOtpAction

      if (sessionBlocked != other.sessionBlocked) return false

      return true
    }

    override fun hashCode(): Int {
      return sessionBlocked.hashCode()
    }

    override fun toString(): String {
      return "ToWithCardOtp(sessionBlocked=$sessionBlocked)"
    }
  }
}
