/*
 * Carries three optional strings between navigation destinations by converting to and from a
 * Bundle keyed by the property names.
 */
package dk.lorbelio.p2p.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SuccessFragmentArgs(
        val title: String?,
        val subtitle: String?,
        val buttonText: String?
) : NavArgs {
    /**
     * Writes every key even when its value is null, so a bundle built here always passes the
     * presence checks in fromBundle.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("title", this.title)
        result.putString("subtitle", this.subtitle)
        result.putString("buttonText", this.buttonText)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuccessFragmentArgs {
            bundle.classLoader = SuccessFragmentArgs::class.java.classLoader
            val __title: String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }

            val __subtitle: String?
            if (bundle.containsKey("subtitle")) {
                __subtitle = bundle.getString("subtitle")
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }

            val __buttonText: String?
            if (bundle.containsKey("buttonText")) {
                __buttonText = bundle.getString("buttonText")
            } else {
                throw IllegalArgumentException("Required argument \"buttonText\" is missing and does not have an android:defaultValue")
            }

            return SuccessFragmentArgs(__title, __subtitle, __buttonText)
        }
    }
}
