/*
 * Builds the navigation action from the greeting screen to delivery options. toDeliveryOptions
 * wraps GiftData in a private NavDirections whose action id is R.id.toDeliveryOptions and whose
 * argument bundle carries the data under "giftData". Callers see only the NavDirections interface.
 */
package dk.lorbelio.p2p.feature.gifts.greeting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.GiftData
import java.io.Serializable

class GiftGreetingDirections {
  private data class ToDeliveryOptions(
    val giftData: GiftData
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toDeliveryOptions

    /**
     * A new Bundle is built on every call, so later changes to the returned bundle do not affect
     * this object.
     */
    override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch is chosen from GiftData's class. A type implementing neither interface would
      // throw here on each getArguments call, not when toDeliveryOptions creates the object.
      if (Parcelable::class.java.isAssignableFrom(GiftData::class.java)) {
        result.putParcelable("giftData", this.giftData as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GiftData::class.java)) {
        result.putSerializable("giftData", this.giftData as Serializable)
      } else {
        throw UnsupportedOperationException(GiftData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    fun toDeliveryOptions(giftData: GiftData): NavDirections = ToDeliveryOptions(giftData)
  }
}
