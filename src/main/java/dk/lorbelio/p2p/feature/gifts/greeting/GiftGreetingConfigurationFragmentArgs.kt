/*
 * Holds the greeting configuration fragment's six navigation arguments and converts them to and
 * from a Bundle keyed by property name. toBundle stores strings directly and stores BigDecimal and
 * GiftType as Parcelable or Serializable, depending on which interface the class implements.
 * fromBundle reads them back in declaration order, requires every key except wrappingText, and
 * rejects null for the non-null properties.
 */
package dk.lorbelio.p2p.feature.gifts.greeting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import java.io.Serializable
import java.math.BigDecimal

data class GiftGreetingConfigurationFragmentArgs(
  val orderId: String?,
  val productTitle: String?,
  val wrappingThemeId: String,
  val wrappingPrice: BigDecimal,
  val wrappingText: String?,
  val giftType: GiftType
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("orderId", this.orderId)
    result.putString("productTitle", this.productTitle)
    result.putString("wrappingThemeId", this.wrappingThemeId)
    // BigDecimal implements Serializable but not Parcelable, so the putSerializable branch runs
    // here. The check is on the class rather than the value, so the same branch is taken on every
    // call.
    if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      result.putParcelable("wrappingPrice", this.wrappingPrice as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
      result.putSerializable("wrappingPrice", this.wrappingPrice as Serializable)
    } else {
      throw UnsupportedOperationException(BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    result.putString("wrappingText", this.wrappingText)
    // The branch depends only on how GiftType is declared, and fromBundle's bundle.get reads back
    // either form.
    if (Parcelable::class.java.isAssignableFrom(GiftType::class.java)) {
      result.putParcelable("giftType", this.giftType as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(GiftType::class.java)) {
      result.putSerializable("giftType", this.giftType as Serializable)
    } else {
      throw UnsupportedOperationException(GiftType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): GiftGreetingConfigurationFragmentArgs {
      // Sets the class loader first so the bundle can rebuild Parcelable or Serializable values of
      // app-defined classes when the get calls below run.
      bundle.classLoader = GiftGreetingConfigurationFragmentArgs::class.java.getClassLoader()

      val orderId: String?
      if (bundle.containsKey("orderId")) {
        // The key must exist but its value may be null: a stored null gives orderId = null, and an
        // absent key throws below.
        orderId = bundle.getString("orderId")
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }

      val productTitle: String?
      if (bundle.containsKey("productTitle")) {
        productTitle = bundle.getString("productTitle")
      } else {
        throw IllegalArgumentException("Required argument \"productTitle\" is missing and does not have an android:defaultValue")
      }

      val wrappingThemeId: String
      if (bundle.containsKey("wrappingThemeId")) {
        // Unlike orderId, a present key holding null also throws, because wrappingThemeId is
        // non-null.
        wrappingThemeId = bundle.getString("wrappingThemeId") ?: throw IllegalArgumentException("Argument \"wrappingThemeId\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"wrappingThemeId\" is missing and does not have an android:defaultValue")
      }

      val wrappingPrice: BigDecimal
      if (bundle.containsKey("wrappingPrice")) {
        // This class check repeats the one in toBundle. It only matters if BigDecimal implemented
        // neither interface.
        if (!Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)
        && !Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
          throw UnsupportedOperationException(BigDecimal::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // bundle.get returns Any?, so a value of another type under this key throws
        // ClassCastException, and a stored null throws IllegalArgumentException.
        wrappingPrice = bundle.get("wrappingPrice") as BigDecimal? ?: throw IllegalArgumentException("Argument \"wrappingPrice\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"wrappingPrice\" is missing and does not have an android:defaultValue")
      }

      val wrappingText: String?
      if (bundle.containsKey("wrappingText")) {
        wrappingText = bundle.getString("wrappingText")
      } else {
        wrappingText = null
      }

      val giftType: GiftType
      if (bundle.containsKey("giftType")) {
        if (!Parcelable::class.java.isAssignableFrom(GiftType::class.java)
          && !Serializable::class.java.isAssignableFrom(GiftType::class.java)) {
          throw UnsupportedOperationException(GiftType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }

        // Same pattern as wrappingPrice: a wrong stored type throws ClassCastException, and a null
        // throws IllegalArgumentException.
        giftType = bundle.get("giftType") as GiftType? ?: throw IllegalArgumentException("Argument \"giftType\" is marked as non-null but was passed a null value.")
      } else {
        throw IllegalArgumentException("Required argument \"giftType\" is missing and does not have an android:defaultValue")
      }

      // Keys are checked in the order above, so the exception names the first missing key. For
      // example, if both orderId and giftType are absent, only orderId is reported.
      return GiftGreetingConfigurationFragmentArgs(orderId, productTitle, wrappingThemeId, wrappingPrice, wrappingText, giftType)
    }
  }
}
