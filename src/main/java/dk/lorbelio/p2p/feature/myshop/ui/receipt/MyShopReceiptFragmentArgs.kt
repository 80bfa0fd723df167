/*
 * Holds the one required navigation argument for the receipt screen, the payment id, and converts
 * it to and from a Bundle under the key "paymentId". toBundle writes that key and fromBundle reads
 * it back, so the two round-trip. Equality and hashing depend only on paymentId.
 */
package dk.lorbelio.p2p.feature.myshop.ui.receipt

import android.os.Bundle
import androidx.navigation.NavArgs

class MyShopReceiptFragmentArgs(public val paymentId: String) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("paymentId", this.paymentId)
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is MyShopReceiptFragmentArgs) return false
    if (this.paymentId != other.paymentId) return false
    return true
  }

  override fun hashCode(): Int {
    var result = paymentId.hashCode()
    return result
  }

  override fun toString(): String = "MyShopReceiptFragmentArgs(" +
      "paymentId=" + this.paymentId +
      ")"

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): MyShopReceiptFragmentArgs {
      bundle.setClassLoader(MyShopReceiptFragmentArgs::class.java.getClassLoader())
      val __paymentId : String?
      if (bundle.containsKey("paymentId")) {
        __paymentId = bundle.getString("paymentId")
        // A key that is present but holds null is rejected here. A missing key is rejected below,
        // so each case has its own message.
        if (__paymentId == null) {
          throw IllegalArgumentException("Argument \"paymentId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"paymentId\" is missing and does not have an android:defaultValue")
      }
      return MyShopReceiptFragmentArgs(__paymentId)
    }
  }
}
