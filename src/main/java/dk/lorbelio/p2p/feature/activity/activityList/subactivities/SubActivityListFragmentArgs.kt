/*
 * Holds the three navigation arguments for the sub-activity list and converts them to and from a
 * Bundle. Each key must be present, but its value may be null. toBundle always writes all three
 * keys, so a bundle it produces always passes fromBundle, nulls included.
 */
package dk.lorbelio.p2p.feature.activity.activityList.subactivities

import android.os.Bundle
import androidx.navigation.NavArgs

data class SubActivityListFragmentArgs(
    val payKey: String?,
    val payType: String?,
    val activityId: String?
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("payKey", this.payKey)
        result.putString("payType", this.payType)
        result.putString("activityId", this.activityId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubActivityListFragmentArgs {
            // Sets the bundle's class loader to this class's loader before reading from it.
            bundle.classLoader = SubActivityListFragmentArgs::class.java.classLoader
            val __payKey : String?
            if (bundle.containsKey("payKey")) {
                __payKey = bundle.getString("payKey")
            } else {
                throw IllegalArgumentException("Required argument \"payKey\" is missing and does not have an android:defaultValue")
            }
            val __payType : String?
            if (bundle.containsKey("payType")) {
                __payType = bundle.getString("payType")
            } else {
                throw IllegalArgumentException("Required argument \"payType\" is missing and does not have an android:defaultValue")
            }
            val __activityId : String?
            if (bundle.containsKey("activityId")) {
                __activityId = bundle.getString("activityId")
            } else {
                throw IllegalArgumentException("Required argument \"activityId\" is missing and does not have an android:defaultValue")
            }
            return SubActivityListFragmentArgs(__payKey, __payType, __activityId)
        }
    }
}
