/*
 * Carries one required invoice id between a navigation destination and its Bundle. toBundle writes
 * the id under the key "invoiceId", and fromBundle reads it back from that key. fromBundle throws
 * IllegalArgumentException when the key is missing or holds null, so every instance it returns has
 * a non-null id.
 */
package dk.lorbelio.p2p.feature.invoice.ui.confirm

import android.os.Bundle
import androidx.navigation.NavArgs

data class InvoiceFuturePaymentFragmentArgs(
  val invoiceId: String,
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("invoiceId", this.invoiceId)
    return result
  }

  companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun fromBundle(bundle: Bundle): InvoiceFuturePaymentFragmentArgs {
      bundle.setClassLoader(InvoiceFuturePaymentFragmentArgs::class.java.classLoader)
      val __invoiceId : String?
      if (bundle.containsKey("invoiceId")) {
        __invoiceId = bundle.getString("invoiceId")
        if (__invoiceId == null) {
          throw IllegalArgumentException("Argument \"invoiceId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"invoiceId\" is missing and does not have an android:defaultValue")
      }
      return InvoiceFuturePaymentFragmentArgs(__invoiceId)
    }
  }
}
