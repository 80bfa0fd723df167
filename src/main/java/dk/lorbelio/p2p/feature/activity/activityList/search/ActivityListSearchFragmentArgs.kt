/*
 * Carries the optional searchTerm navigation argument for the activity search screen into and out
 * of a Bundle under the key "searchTerm". A missing key gives the empty-string default, while a
 * key that is present but holds null is rejected with IllegalArgumentException.
 */
package dk.lorbelio.p2p.feature.activity.activityList.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class ActivityListSearchFragmentArgs(
    val searchTerm: String = ""
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("searchTerm", this.searchTerm)
        return result
    }

    companion object {

        @JvmStatic
        fun fromBundle(
            bundle: Bundle
        ): ActivityListSearchFragmentArgs {
            // The class loader is set before any value is read, so the bundle unparcels with the
            // loader that defined this class.
            bundle.classLoader = ActivityListSearchFragmentArgs::class.java.classLoader
            val __searchTerm: String
            __searchTerm =
                if (bundle.containsKey("searchTerm")) {
                    bundle.getString("searchTerm")
                        ?: throw IllegalArgumentException("Argument \"searchTerm\" is marked as non-null but was passed a null value.")
                } else {
                    ""
                }
            return ActivityListSearchFragmentArgs(__searchTerm)
        }
    }
}
