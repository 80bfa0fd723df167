/*
 * Carries four navigation arguments and converts them to and from a Bundle, with a default for
 * every argument. toBundle writes each field under its property name. fromBundle reads the same
 * keys and falls back to false, true, null and null when a key is absent, so a round trip gives an
 * equal object. Recipient and SendUriModel are stored as Parcelable or Serializable, depending on
 * which interface their class implements.
 */
package dk.lorbelio.p2p.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.helper.model.SendUriModel
import dk.lorbelio.p2p.ui.request.Recipient
import java.io.Serializable

data class MainFragmentArgs(
    val navigateBackToBox: Boolean = false,
    val shouldShowAnimation: Boolean = true,
    val recipient: Recipient? = null,
    val model: SendUriModel? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        __result.putBoolean("navigateBackToBox", this.navigateBackToBox)
        __result.putBoolean("shouldShowAnimation", this.shouldShowAnimation)
        // This is checked at run time on the class, not the value. Parcelable wins if both apply.
        // If neither applies, the recipient key is never written, so fromBundle later yields null.
        if (Parcelable::class.java.isAssignableFrom(Recipient::class.java)) {
            __result.putParcelable("recipient", this.recipient as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
            __result.putSerializable("recipient", this.recipient as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(SendUriModel::class.java)) {
            __result.putParcelable("model", this.model as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SendUriModel::class.java)) {
            __result.putSerializable("model", this.model as Serializable?)
        }
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MainFragmentArgs {
            // Sets the class loader so the bundle can rebuild the app's own classes when it
            // unparcels recipient and model.
            bundle.setClassLoader(MainFragmentArgs::class.java.classLoader)
            val __navigateBackToBox : Boolean
            if (bundle.containsKey("navigateBackToBox")) {
                __navigateBackToBox = bundle.getBoolean("navigateBackToBox")
            } else {
                __navigateBackToBox = false
            }
            val __shouldShowAnimation : Boolean
            if (bundle.containsKey("shouldShowAnimation")) {
                __shouldShowAnimation = bundle.getBoolean("shouldShowAnimation")
            } else {
                // A missing key defaults to true, matching the constructor default, so an empty
                // Bundle gives navigateBackToBox false and shouldShowAnimation true.
                __shouldShowAnimation = true
            }
            val __recipient : Recipient?
            if (bundle.containsKey("recipient")) {
                if (Parcelable::class.java.isAssignableFrom(Recipient::class.java) ||
                        Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
                    // A key present with a null value gives null. A value of another type fails
                    // the cast with a ClassCastException.
                    __recipient = bundle.get("recipient") as Recipient?
                } else {
                    throw UnsupportedOperationException(Recipient::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __recipient = null
            }
            val __model : SendUriModel?
            if (bundle.containsKey("model")) {
                if (Parcelable::class.java.isAssignableFrom(SendUriModel::class.java) ||
                        Serializable::class.java.isAssignableFrom(SendUriModel::class.java)) {
                    __model = bundle.get("model") as SendUriModel?
                } else {
                    throw UnsupportedOperationException(SendUriModel::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __model = null
            }
            return MainFragmentArgs(
                navigateBackToBox = __navigateBackToBox,
                shouldShowAnimation = __shouldShowAnimation,
                recipient = __recipient,
                model = __model
            )
        }
    }
}
