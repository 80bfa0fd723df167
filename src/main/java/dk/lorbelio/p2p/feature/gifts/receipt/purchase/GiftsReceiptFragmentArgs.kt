/*
 * Carries the three navigation arguments of the gifts receipt screen into and out of an Android
 * Bundle. toBundle writes giftId and giftItemId as strings. It writes giftType as a Parcelable or
 * a Serializable, chosen by a runtime check on the class. fromBundle reads the same keys back and
 * rejects any key that is missing or holds null. Both methods must use identical key strings, or a
 * bundle written by one cannot be read by the other.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import java.io.Serializable

data class GiftsReceiptFragmentArgs(
  val giftId: String,
  val giftType: GiftType,
  val giftItemId: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("giftId", this.giftId)
    // The branch is picked from GiftType's class, not from the value. A Kotlin enum is
    // Serializable, so an enum GiftType lands in the second branch.
    if (Parcelable::class.java.isAssignableFrom(GiftType::class.java)) {
      result.putParcelable("giftType", this.giftType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GiftType::class.java)) {
      result.putSerializable("giftType", this.giftType as Serializable)
    } else {
      throw UnsupportedOperationException("${GiftType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("giftItemId", this.giftItemId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GiftsReceiptFragmentArgs {
      // This is set before any read so that parcelled or serialized values are rebuilt with this
      // class's loader.
      bundle.classLoader = GiftsReceiptFragmentArgs::class.java.classLoader
      val __giftId : String?
      if (bundle.containsKey("giftId")) {
        __giftId = bundle.getString("giftId")
        if (__giftId == null) {
          throw IllegalArgumentException("Argument \"giftId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"giftId\" is missing and does not have an android:defaultValue")
      }
      val __giftType : GiftType?
      if (bundle.containsKey("giftType")) {
        if (Parcelable::class.java.isAssignableFrom(GiftType::class.java) ||
            Serializable::class.java.isAssignableFrom(GiftType::class.java)) {
          // get returns whatever object was stored, so this handles both storage kinds. A value of
          // another type under this key throws ClassCastException here, while null passes through
          // to the check below.
          __giftType = bundle.get("giftType") as GiftType?
        } else {
          throw UnsupportedOperationException(GiftType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__giftType == null) {
          throw IllegalArgumentException("Argument \"giftType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"giftType\" is missing and does not have an android:defaultValue")
      }
      val __giftItemId : String?
      if (bundle.containsKey("giftItemId")) {
        __giftItemId = bundle.getString("giftItemId")
        if (__giftItemId == null) {
          throw IllegalArgumentException("Argument \"giftItemId\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"giftItemId\" is missing and does not have an android:defaultValue")
      }
      // This line is reached only when all three keys hold non-null values. For example, a bundle
      // with giftId and giftType but no giftItemId throws at the check above instead.
      return GiftsReceiptFragmentArgs(__giftId, __giftType, __giftItemId)
    }
  }
}
