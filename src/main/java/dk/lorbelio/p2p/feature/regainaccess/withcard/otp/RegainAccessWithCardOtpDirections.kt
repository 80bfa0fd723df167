/*
 * Builds the navigation action from the card OTP screen to the enter-digits screen, carrying the
 * validated card data and the blocked-session state. The only way to get one is the companion
 * factory, because both the outer constructor and the action class are private. The navigation
 * controller then reads the action id and the argument bundle from it.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits.RegainAccessWithCardValidationData
import java.io.Serializable

class RegainAccessWithCardOtpDirections private constructor() {
  private data class ToWithCardEnterDigits(
    val data: RegainAccessWithCardValidationData,
    val sessionBlocked: SessionBlocked
  ) : NavDirections {
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Each argument is stored as Parcelable if its declared class implements that interface, and
      // otherwise as Serializable. If neither applies, building the bundle throws
      // UnsupportedOperationException. The keys "data" and "sessionBlocked" must match the
      // argument names the destination reads.
      if (Parcelable::class.java.isAssignableFrom(RegainAccessWithCardValidationData::class.java)) {
        result.putParcelable("data", this.data as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(RegainAccessWithCardValidationData::class.java)) {
        result.putSerializable("data", this.data as Serializable)
      } else {
        throw UnsupportedOperationException(RegainAccessWithCardValidationData::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      if (Parcelable::class.java.isAssignableFrom(SessionBlocked::class.java)) {
        result.putParcelable("sessionBlocked", this.sessionBlocked as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(SessionBlocked::class.java)) {
        result.putSerializable("sessionBlocked", this.sessionBlocked as Serializable)
      } else {
        throw UnsupportedOperationException(SessionBlocked::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

    override fun getActionId(): Int = R.id.toWithCardEnterDigits
  }

  companion object {
    @JvmStatic
    fun toWithCardEnterDigits(data: RegainAccessWithCardValidationData, sessionBlocked: SessionBlocked): NavDirections =
        ToWithCardEnterDigits(data, sessionBlocked)
  }
}
