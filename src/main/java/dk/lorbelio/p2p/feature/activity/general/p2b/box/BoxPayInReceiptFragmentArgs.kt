/*
 * Holds the receipt fragment's single navigation argument, transactionId, and converts it to and
 * from a Bundle under the key "transactionId". toBundle and fromBundle use the same key, so a
 * round trip gives back an equal object.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box

import android.os.Bundle
import androidx.navigation.NavArgs

data class BoxPayInReceiptFragmentArgs(
  val transactionId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("transactionId", this.transactionId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): BoxPayInReceiptFragmentArgs {
      // Points the Bundle at this app's class loader, so its contents can be unparcelled with the
      // app's classes.
      bundle.classLoader = BoxPayInReceiptFragmentArgs::class.java.classLoader
      val __transactionId : String?
      if (bundle.containsKey("transactionId")) {
        __transactionId = bundle.getString("transactionId")
        // A key that is present but holds null is rejected, the same as a missing key.
        if (__transactionId == null) {
          throw IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
      }
      return BoxPayInReceiptFragmentArgs(__transactionId)
    }
  }
}
