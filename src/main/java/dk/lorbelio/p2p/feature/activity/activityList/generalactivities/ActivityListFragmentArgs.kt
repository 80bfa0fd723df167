/*
 * Carries the four navigation arguments of the activity list screen and converts them to and from
 * a Bundle under fixed string keys. toBundle writes every field, nulls included, and fromBundle
 * reads each key only when it is present. A missing key falls back to the same default the
 * constructor uses, so converting to a Bundle and back gives an equal object.
 */
package dk.lorbelio.p2p.feature.activity.activityList.generalactivities

import android.os.Bundle
import androidx.navigation.NavArgs

data class ActivityListFragmentArgs(
    val isSelectedNotification: Boolean = false,
    val payKey: String? = null,
    val payType: String? = null,
    val deepLink: String? = null
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean(
            "isSelectedNotification",
            this.isSelectedNotification
        )
        result.putString("payKey", this.payKey)
        result.putString("payType", this.payType)
        result.putString("deepLink", this.deepLink)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ActivityListFragmentArgs {
            // The class loader is set before any value is read, so the Bundle uses this class's
            // loader when it unpacks its contents.
            bundle.classLoader = ActivityListFragmentArgs::class.java.classLoader
            val __isSelectedNotification: Boolean
            // A missing key gives false, the constructor default, instead of relying on what
            // getBoolean returns for an absent key.
            __isSelectedNotification = if (bundle.containsKey(
                    "isSelectedNotification"
                )
            ) {
                bundle.getBoolean("isSelectedNotification")
            } else {
                false
            }
            val __payKey: String?
            __payKey = if (bundle.containsKey("payKey")) {
                bundle.getString("payKey")
            } else {
                null
            }
            val __payType: String?
            __payType = if (bundle.containsKey("payType")) {
                bundle.getString("payType")
            } else {
                null
            }
            val __deepLink: String?
            __deepLink = if (bundle.containsKey("deepLink")) {
                bundle.getString("deepLink")
            } else {
                null
            }
            return ActivityListFragmentArgs(
                __isSelectedNotification,
                __payKey,
                __payType,
                __deepLink
            )
        }
    }
}
