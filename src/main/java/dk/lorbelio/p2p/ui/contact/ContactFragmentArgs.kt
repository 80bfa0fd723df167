/*
 * Converts the contact screen's arguments to and from a Bundle. The selection type is stored as
 * Parcelable or Serializable depending on what its class implements, and shouldReturnOnCompletion
 * is stored as a plain boolean. The type is required and must be non-null. The flag defaults to
 * true both in the constructor and when its key is absent from the bundle, so the two defaults
 * must be changed together.
 */
package dk.lorbelio.p2p.ui.contact

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.ui.contact.model.ContactSelectionType
import java.io.Serializable

data class ContactFragmentArgs(
    val type: ContactSelectionType,
    val shouldReturnOnCompletion: Boolean = true
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ContactSelectionType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ContactSelectionType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(ContactSelectionType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Always written, so a round trip through toBundle never relies on the default in
        // fromBundle.
        result.putBoolean("shouldReturnOnCompletion", this.shouldReturnOnCompletion)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ContactFragmentArgs {
            bundle.classLoader = ContactFragmentArgs::class.java.classLoader
            val __type : ContactSelectionType?
            if (bundle.containsKey("type")) {
                if (Parcelable::class.java.isAssignableFrom(ContactSelectionType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ContactSelectionType::class.java)) {
                    // bundle.get returns whatever was stored under the key, and the cast throws
                    // ClassCastException if that value is not a ContactSelectionType.
                    __type = bundle.get("type") as ContactSelectionType?
                } else {
                    throw UnsupportedOperationException(ContactSelectionType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__type == null) {
                    throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            val __shouldReturnOnCompletion : Boolean
            // Example: a bundle holding only "type" yields shouldReturnOnCompletion = true, while
            // one holding false keeps false.
            if (bundle.containsKey("shouldReturnOnCompletion")) {
                __shouldReturnOnCompletion = bundle.getBoolean("shouldReturnOnCompletion")
            } else {
                __shouldReturnOnCompletion = true
            }
            return ContactFragmentArgs(__type, __shouldReturnOnCompletion)
        }
    }
}
