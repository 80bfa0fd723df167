/*
 * Rebuilds the fragment's two required navigation arguments from a Bundle. Both values are read
 * under fixed keys, and the method fails fast with an exception rather than returning a partly
 * filled object.
 */
package dk.lorbelio.p2p.feature.regainaccess.withcard.enterdigits

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.regainaccess.SessionBlocked
import java.io.Serializable

data class RegainAccessWithCardEnterDigitsFragmentArgs(
  val data: RegainAccessWithCardValidationData, val sessionBlocked:
  SessionBlocked
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegainAccessWithCardEnterDigitsFragmentArgs {
            // Sets the loader that will unmarshal the app's own Parcelable types when the bundle
            // is read.
            bundle.classLoader = RegainAccessWithCardEnterDigitsFragmentArgs::class.java.classLoader
            val __data: RegainAccessWithCardValidationData
            if (bundle.containsKey("data")) {
                // This is a type-level check on the declared class, not on the stored value.
                // RegainAccessWithCardValidationData implements Parcelable, so this branch is
                // always taken for it.
                if (Parcelable::class.java.isAssignableFrom(RegainAccessWithCardValidationData::class.java) ||
                  Serializable::class.java.isAssignableFrom(RegainAccessWithCardValidationData::class.java)
                ) {
                    // A key that is present but holds null is rejected, because the property is
                    // non-null.
                    __data = bundle.get("data") as RegainAccessWithCardValidationData?
                      ?: throw IllegalArgumentException(
                        "Argument \"data\" is marked as non-null but was passed a null value."
                      )
                } else {
                    throw UnsupportedOperationException(RegainAccessWithCardValidationData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default value, so a bundle without "data" cannot produce arguments.
                throw IllegalArgumentException("Required argument \"data\" is missing and does not have an android:defaultValue")
            }
            val __sessionBlocked: SessionBlocked
            if (bundle.containsKey("sessionBlocked")) {
                if (Parcelable::class.java.isAssignableFrom(SessionBlocked::class.java) ||
                  Serializable::class.java.isAssignableFrom(SessionBlocked::class.java)
                ) {
                    __sessionBlocked =
                      bundle.get("sessionBlocked") as SessionBlocked? ?: throw IllegalArgumentException(
                        "Argument \"sessionBlocked\" is marked as non-null but was passed a null " + "value."
                      )
                } else {
                    throw UnsupportedOperationException(SessionBlocked::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // Reached when the bundle was built without the "sessionBlocked" key. Callers must
                // supply both keys.
                throw IllegalArgumentException("Required argument \"sessionBlocked\" is missing and does not have an android:defaultValue")
            }

            return RegainAccessWithCardEnterDigitsFragmentArgs(
              __data,
              __sessionBlocked)
        }
    }
}
