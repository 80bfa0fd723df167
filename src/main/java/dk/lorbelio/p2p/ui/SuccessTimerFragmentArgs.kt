/*
 * Converts the five arguments of a timed success screen to and from a Bundle, and none of them has
 * a default. fromBundle throws IllegalArgumentException for an absent key, checking in the order
 * title, subtitle, buttonText, timerMillis, timerPlaceHolder, so only the first missing key is
 * reported. The three text fields may hold null as long as their keys exist. timerPlaceHolder must
 * be present and non-null.
 */
package dk.lorbelio.p2p.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class SuccessTimerFragmentArgs(
    val title: String?,
    val subtitle: String?,
    val buttonText: String?,
    val timerMillis: Long,
    val timerPlaceHolder: String
) : NavArgs {
    fun toBundle(): Bundle {
        val __result = Bundle()
        // putString stores a null value under the key, so a null title still passes the
        // containsKey check in fromBundle.
        __result.putString("title", this.title)
        __result.putString("subtitle", this.subtitle)
        __result.putString("buttonText", this.buttonText)
        __result.putLong("timerMillis", this.timerMillis)
        __result.putString("timerPlaceHolder", this.timerPlaceHolder)
        return __result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SuccessTimerFragmentArgs {
            bundle.setClassLoader(SuccessTimerFragmentArgs::class.java.classLoader)
            val __title : String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __subtitle : String?
            if (bundle.containsKey("subtitle")) {
                __subtitle = bundle.getString("subtitle")
            } else {
                throw IllegalArgumentException("Required argument \"subtitle\" is missing and does not have an android:defaultValue")
            }
            val __buttonText : String?
            if (bundle.containsKey("buttonText")) {
                __buttonText = bundle.getString("buttonText")
            } else {
                throw IllegalArgumentException("Required argument \"buttonText\" is missing and does not have an android:defaultValue")
            }
            val __timerMillis : Long
            if (bundle.containsKey("timerMillis")) {
                // getLong yields 0 if the stored value is not a Long. The value is not
                // range-checked, so zero or negative millis pass through.
                __timerMillis = bundle.getLong("timerMillis")
            } else {
                throw IllegalArgumentException("Required argument \"timerMillis\" is missing and does not have an android:defaultValue")
            }
            val __timerPlaceHolder : String?
            if (bundle.containsKey("timerPlaceHolder")) {
                __timerPlaceHolder = bundle.getString("timerPlaceHolder")
                // A key that is present but null is rejected here, unlike the three text fields
                // above, because the property is non-null.
                if (__timerPlaceHolder == null) {
                    throw IllegalArgumentException("Argument \"timerPlaceHolder\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timerPlaceHolder\" is missing and does not have an android:defaultValue")
            }
            return SuccessTimerFragmentArgs(
                title = __title,
                subtitle = __subtitle,
                buttonText = __buttonText,
                timerMillis = __timerMillis,
                timerPlaceHolder = __timerPlaceHolder
            )
        }
    }
}
