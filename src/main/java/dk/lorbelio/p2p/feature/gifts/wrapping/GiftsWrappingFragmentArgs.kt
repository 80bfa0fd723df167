/*
 * Turns the wrapping screen's argument Bundle into a typed value. fromBundle reads orderId,
 * productTitle, giftType and then moneyGiftConfiguration, throwing IllegalArgumentException at the
 * first required key that is missing. A present key with a null value is accepted for the two
 * strings but rejected for giftType. moneyGiftConfiguration is optional and becomes null when
 * absent.
 */
package dk.lorbelio.p2p.feature.gifts.wrapping

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.money.model.MoneyGiftConfiguration
import java.io.Serializable

public data class GiftsWrappingFragmentArgs(
  public val orderId: String?,
  public val productTitle: String?,
  public val giftType: GiftType,
  public val moneyGiftConfiguration: MoneyGiftConfiguration?
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): GiftsWrappingFragmentArgs {
      // Points the bundle at this class's loader so custom Parcelable or Serializable values such
      // as GiftType can be rebuilt when read.
      bundle.classLoader = GiftsWrappingFragmentArgs::class.java.classLoader
      val __orderId : String?
      if (bundle.containsKey("orderId")) {
        // A key stored with a null value yields null and is accepted, since only a missing key is
        // treated as an error.
        __orderId = bundle.getString("orderId")
      } else {
        throw IllegalArgumentException("Required argument \"orderId\" is missing and does not have an android:defaultValue")
      }
      val __productTitle : String?
      if (bundle.containsKey("productTitle")) {
        __productTitle = bundle.getString("productTitle")
      } else {
        throw IllegalArgumentException("Required argument \"productTitle\" is missing and does not have an android:defaultValue")
      }
      val __giftType : GiftType?
      if (bundle.containsKey("giftType")) {
        if (Parcelable::class.java.isAssignableFrom(GiftType::class.java) ||
            Serializable::class.java.isAssignableFrom(GiftType::class.java)) {
          __giftType = bundle.get("giftType") as GiftType?
        } else {
          throw UnsupportedOperationException(GiftType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Unlike the strings, giftType must be non-null even when its key exists, because the
        // constructor parameter is non-nullable.
        if (__giftType == null) {
          throw IllegalArgumentException("Argument \"giftType\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"giftType\" is missing and does not have an android:defaultValue")
      }
      val __moneyGiftConfiguration : MoneyGiftConfiguration?
      if (bundle.containsKey("moneyGiftConfiguration")) {
        if (Parcelable::class.java.isAssignableFrom(MoneyGiftConfiguration::class.java) ||
            Serializable::class.java.isAssignableFrom(MoneyGiftConfiguration::class.java)) {
          __moneyGiftConfiguration =
              bundle.get("moneyGiftConfiguration") as MoneyGiftConfiguration?
        } else {
          throw UnsupportedOperationException(MoneyGiftConfiguration::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        // A missing key is not an error here; it simply means there is no money configuration.
        __moneyGiftConfiguration = null
      }
      return GiftsWrappingFragmentArgs(__orderId, __productTitle, __giftType,
          __moneyGiftConfiguration)
    }
  }
}
