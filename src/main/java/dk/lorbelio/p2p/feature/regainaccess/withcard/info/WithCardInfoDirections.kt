/*
 * Builds the navigation action from the card info screen to the card OTP screen, carrying a
 * SessionBlocked argument. The companion factory returns a private NavDirections whose action id
 * is R.id.toWithCardOtp. Its bundle stores the argument under the key sessionBlocked.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.info

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import java.io.Serializable

class WithCardInfoDirections {
    private data class ToWithCardOtp(
        val sessionBlocked: SessionBlocked
    ) :
        NavDirections {
        override fun getActionId(): Int = R.id.toWithCardOtp

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The type is checked at runtime. Parcelable is tried first, then Serializable. If
            // SessionBlocked is neither, building the arguments throws
            // UnsupportedOperationException.
            if (Parcelable::class.java.isAssignableFrom(SessionBlocked::class.java)) {
                result.putParcelable("sessionBlocked",
                        sessionBlocked as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(SessionBlocked::class.java)) {
                result.putSerializable("sessionBlocked",
                        sessionBlocked as Serializable
                )
            } else {
                throw UnsupportedOperationException(SessionBlocked::class.java.name +
                        " must implement Parcelable or Serializable or must" +
                        " be an Enum.")
            }
            return result
        }
    }

    companion object {
        fun actionToWithCardOtp(sessionBlocked: SessionBlocked): NavDirections =
                ToWithCardOtp(
                        sessionBlocked
                )
    }
}
