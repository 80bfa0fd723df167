/*
 * Rebuilds the account details screen's arguments from a navigation Bundle. It requires a Country
 * under "EXTRA_COUNTRY" and a flag under "EXTRA_IS_FIRST_ACCOUNT", and throws
 * IllegalArgumentException as soon as either is absent or the country is null.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.Country
import java.io.Serializable

public data class AccountDetailsFragmentArgs(
  public val EXTRACOUNTRY: Country,
  public val EXTRAISFIRSTACCOUNT: Boolean,
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AccountDetailsFragmentArgs {
      // Setting the loader before any read lets the stored Country be restored with this class's
      // loader.
      bundle.classLoader = AccountDetailsFragmentArgs::class.java.classLoader
      val __country : Country?
      if (bundle.containsKey("EXTRA_COUNTRY")) {
        // This check runs at runtime. An enum counts as Serializable, so an enum Country passes.
        if (Parcelable::class.java.isAssignableFrom(Country::class.java) ||
            Serializable::class.java.isAssignableFrom(Country::class.java)) {
          __country = bundle.get("EXTRA_COUNTRY") as Country?
        } else {
          throw UnsupportedOperationException(Country::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected just like a missing key.
        if (__country == null) {
          throw IllegalArgumentException("Argument \"EXTRA_COUNTRY\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"EXTRA_COUNTRY\" is missing and does not have an android:defaultValue")
      }
      val __isFirstAccount : Boolean
      // The presence check comes first because getBoolean returns false for an absent key, which
      // would silently hide a missing argument.
      if (bundle.containsKey("EXTRA_IS_FIRST_ACCOUNT")) {
        __isFirstAccount = bundle.getBoolean("EXTRA_IS_FIRST_ACCOUNT")
      } else {
        throw IllegalArgumentException("Required argument \"EXTRA_IS_FIRST_ACCOUNT\" is missing and does not have an android:defaultValue")
      }
      return AccountDetailsFragmentArgs(__country, __isFirstAccount)
    }
  }
}
