/*
 * Builds the navigation action from the OTP screen to the PIN screen. toPin wraps the user name in
 * a NavDirections whose id is R.id.toPin and whose bundle carries it under "userName".
 */
package dk.lorbelio.p2p.feature.regainaccess.otp

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class RegainAccessOtpFragmentDirections private constructor() {
    companion object {
        fun toPin(userName: String): NavDirections = ToPin(userName)
    }

    private data class ToPin(private val userName: String) : NavDirections {
        override fun getActionId(): Int = R.id.toPin

        override fun getArguments(): Bundle {
            // A new Bundle is built on each call.
            val result = Bundle()
            result.putString("userName", this.userName)
            return result
        }
    }
}
