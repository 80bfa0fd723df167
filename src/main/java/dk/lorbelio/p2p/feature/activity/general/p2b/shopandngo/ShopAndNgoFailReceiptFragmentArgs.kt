/*
 * Carries the required Payment navigation argument and moves it into and out of a Bundle under the
 * "payment" key. toBundle stores it as Parcelable when Payment implements that interface, or else
 * as Serializable. fromBundle reads it back with a cast, so it accepts either form. fromBundle
 * throws when the key is missing, when its value is null, or when Payment implements neither
 * interface. Equality, hashing and toString depend only on payment.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.shopandngo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.service.model.Payment
import java.io.Serializable

class ShopAndNgoFailReceiptFragmentArgs(
  val payment: Payment
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is checked first, so a Payment that implements both interfaces is always written
    // as a Parcelable.
    if (Parcelable::class.java.isAssignableFrom(Payment::class.java)) {
      result.putParcelable("payment", this.payment as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(Payment::class.java)) {
      result.putSerializable("payment", this.payment as Serializable)
    } else {
      throw UnsupportedOperationException(Payment::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ShopAndNgoFailReceiptFragmentArgs) return false
    if (payment != other.payment) return false
    return true
  }

  override fun hashCode(): Int{
    return payment.hashCode()
  }

  override fun toString(): String {
    return "ShopAndNgoFailReceiptFragmentArgs(payment=$payment)"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ShopAndNgoFailReceiptFragmentArgs {
      // Sets the class loader so the bundle can rebuild Payment from the app's own classes when it
      // unparcels.
      bundle.setClassLoader(ShopAndNgoFailReceiptFragmentArgs::class.java.classLoader)
      val __payment : Payment?
      if (bundle.containsKey("payment")) {
        if (Parcelable::class.java.isAssignableFrom(Payment::class.java) ||
            Serializable::class.java.isAssignableFrom(Payment::class.java)) {
          __payment = bundle.get("payment") as Payment?
        } else {
          throw UnsupportedOperationException(Payment::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Reached when the key exists but maps to null, for example from putParcelable("payment",
        // null).
        if (__payment == null) {
          throw IllegalArgumentException("Argument \"payment\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"payment\" is missing and does not have an android:defaultValue")
      }
      return ShopAndNgoFailReceiptFragmentArgs(__payment)
    }
  }
}
