/*
 * Holds the ssnToken argument this screen receives and rebuilds it from a Bundle.
 */
package dk.lorbelio.p2p.feature.regainaccess.alias

import android.os.Bundle
import androidx.navigation.NavArgs

data class RegainAccessAliasFragmentArgs(
  val ssnToken: String
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): RegainAccessAliasFragmentArgs {
      // The class loader is set before any read so the bundle unparcels with this class's loader.
      bundle.setClassLoader(RegainAccessAliasFragmentArgs::class.java.classLoader)
      val __ssnToken : String?
      if (bundle.containsKey("ssnToken")) {
        __ssnToken = bundle.getString("ssnToken")
        if (__ssnToken == null) {
          throw IllegalArgumentException("Argument \"ssnToken\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"ssnToken\" is missing and does not have an android:defaultValue")
      }
      return RegainAccessAliasFragmentArgs(__ssnToken)
    }
  }
}
