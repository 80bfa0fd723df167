/*
 * Reads the optional initial Box id for BoxWebViewFragment from a navigation Bundle.
 */
package dk.lorbelio.p2p.feature.box

import android.os.Bundle
import androidx.navigation.NavArgs

data class BoxWebViewFragmentArgs(
    val initialBoxId: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BoxWebViewFragmentArgs {
            bundle.classLoader = BoxWebViewFragmentArgs::class.java.classLoader
            return BoxWebViewFragmentArgs(
                initialBoxId = if (bundle.containsKey("initialBoxId")) bundle.getString("initialBoxId") else null,
            )
        }
    }
}
