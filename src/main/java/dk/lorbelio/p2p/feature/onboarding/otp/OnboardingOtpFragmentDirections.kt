/*
 * Builds the two navigation actions that leave the OTP screen. toAddIdentity carries an
 * IdentityNumberType in its argument bundle, and toFtnInfo carries none. The private constructor
 * leaves the companion factories as the only entry points.
 */
package dk.lorbelio.p2p.feature.onboarding.otp

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.CheckResult
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.domain.user.IdentityNumberType
import java.io.Serializable

class OnboardingOtpFragmentDirections private constructor() {
  private data class ToAddIdentity(
    val identityNumberType: IdentityNumberType
  ) : NavDirections {
    /**
     * The action id the NavController resolves in the navigation graph.
     */
    override fun getActionId(): Int = R.id.toAddIdentity

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
      val result = Bundle()
      // Parcelable is checked before Serializable, so a type implementing both is stored with
      // putParcelable. Either way the key is identityNumberType, and the receiving side must read
      // it by that name.
      if (Parcelable::class.java.isAssignableFrom(IdentityNumberType::class.java)) {
        result.putParcelable("identityNumberType", this.identityNumberType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(IdentityNumberType::class.java)) {
        result.putSerializable("identityNumberType", this.identityNumberType as Serializable)
      } else {
        throw UnsupportedOperationException(IdentityNumberType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    @CheckResult
    fun toAddIdentity(identityNumberType: IdentityNumberType): NavDirections =
        ToAddIdentity(identityNumberType)

    /**
     * ActionOnlyNavDirections supplies an empty argument bundle.
     */
    @CheckResult
    fun toFtnInfo(): NavDirections = ActionOnlyNavDirections(R.id.toFtnInfo)
  }
}
