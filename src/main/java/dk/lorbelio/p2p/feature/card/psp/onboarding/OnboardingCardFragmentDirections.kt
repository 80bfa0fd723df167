/*
 * Builds the navigation action that takes a Country to the enter-account destination. The
 * companion function wraps the country in a private NavDirections with a fixed action id. Its
 * arguments bundle stores the country under the "country" key, which the receiving screen must
 * read.
 */
package dk.lorbelio.p2p.feature.card.psp.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.Country
import java.io.Serializable

class OnboardingCardFragmentDirections {
  private data class ToEnterAccount(val country: Country) : NavDirections {
    override fun getActionId(): Int = R.id.toEnterAccount

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Parcelable is checked before Serializable, so a type that implements both is stored as
        // Parcelable. A type that implements neither throws when the arguments are read, not when
        // the action is created.
        if (Parcelable::class.java.isAssignableFrom(Country::class.java)) {
          result.putParcelable("country", this.country as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Country::class.java)) {
          result.putSerializable("country", this.country as Serializable)
        } else {
          throw UnsupportedOperationException(Country::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  companion object {
    fun actionToEnterAccount(country: Country): NavDirections = ToEnterAccount(country)
  }
}
