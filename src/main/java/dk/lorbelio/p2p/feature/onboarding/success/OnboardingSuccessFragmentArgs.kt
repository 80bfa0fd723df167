/*
 * Carries the required "pin" navigation argument, read from a Bundle and compared by value. Two
 * args objects are equal exactly when their pin strings are equal, and hashCode follows the same
 * rule.
 */
package dk.lorbelio.p2p.feature.onboarding.success

import android.os.Bundle

import androidx.navigation.NavArgs

class OnboardingSuccessFragmentArgs(public val pin: String) : NavArgs {
  @Suppress("UNCHECKED_CAST", "DEPRECATION")
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): OnboardingSuccessFragmentArgs {
      // The class loader is set before any value is read from the Bundle.
      bundle.classLoader = OnboardingSuccessFragmentArgs::class.java.classLoader
      // A missing key and a key present with a null value are rejected separately, each with its
      // own IllegalArgumentException message.
      if (!bundle.containsKey("pin")) {
        throw IllegalArgumentException("Required argument \"pin\" is missing and does not have an android:defaultValue")
      }
      val pin : String?
      pin = bundle.getString("pin")
      if (pin == null) {
        throw IllegalArgumentException("Argument \"pin\" is marked as non-null but was passed a null value.")
      }
      return OnboardingSuccessFragmentArgs(pin)
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is OnboardingSuccessFragmentArgs) return false
    if (pin != other.pin) return false
    return true
  }

  override fun hashCode(): Int = pin.hashCode()

  override fun toString(): String = "OnboardingSuccessFragmentArgs(pin=$pin)"
}
