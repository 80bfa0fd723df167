/*
 * Holds the two navigation arguments and rebuilds them from a Bundle. If navigateBackToBox is
 * absent it falls back to false. The recipient key is required, but its value may be null. A
 * missing key throws IllegalArgumentException, and a Recipient type that is neither Parcelable nor
 * Serializable throws UnsupportedOperationException.
 */
package dk.lorbelio.p2p.feature.box

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import dk.lorbelio.p2p.ui.request.Recipient

data class BoxSendFragmentArgs(
    val navigateBackToBox: Boolean,
    val recipient: Recipient?
) : NavArgs {

    @Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): BoxSendFragmentArgs {
            var navigateBackToBox: Boolean
            // The class loader is set before any read so that app classes such as Recipient can be
            // unmarshalled from the Bundle.
            bundle.classLoader = BoxSendFragmentArgs::class.java.classLoader
            if (bundle.containsKey("navigateBackToBox")) {
                navigateBackToBox = bundle.getBoolean("navigateBackToBox")
            } else {
                navigateBackToBox = false
            }
            // Only the key's presence is checked; a stored null still passes and becomes a null
            // recipient.
            if (!bundle.containsKey("recipient")) {
                throw IllegalArgumentException("Required argument \"recipient\" is missing and does not have an android:defaultValue")
            }
            // This type check runs on the Recipient class at runtime on every call, before the
            // value is read and cast.
            if (Parcelable::class.java.isAssignableFrom(Recipient::class.java) || java.io.Serializable::class.java.isAssignableFrom(Recipient::class.java)) {
                val recipient = bundle.get("recipient") as Recipient?
                return BoxSendFragmentArgs(navigateBackToBox, recipient)
            } else {
                throw UnsupportedOperationException(Recipient::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }
}
