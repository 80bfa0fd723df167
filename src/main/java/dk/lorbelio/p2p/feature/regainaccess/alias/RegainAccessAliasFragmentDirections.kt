/*
 * Builds the navigation action from the alias screen to the one-time-password step; the private
 * constructor leaves toOtp as the only way to create one.
 */
package dk.lorbelio.p2p.feature.regainaccess.alias

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R

class RegainAccessAliasFragmentDirections private constructor() {
  private data class ToOtp(
    val otpId: String,
    val userName: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toOtp

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The keys "otpId" and "userName" must match the argument names the receiving destination
      // reads.
      result.putString("otpId", this.otpId)
      result.putString("userName", this.userName)
      return result
    }
  }

  companion object {
    fun toOtp(otpId: String, userName: String): NavDirections = ToOtp(otpId, userName)
  }
}
