/*
 * Builds navigation actions away from the wrapping screen, each pairing an action id with an
 * argument Bundle. The companion factories wrap their parameters in private data classes whose
 * getArguments writes each value under a fixed key. These keys must match the names the
 * destination reads, in the same way GiftsWrappingFragmentArgs.fromBundle reads its own.
 */
package dk.lorbelio.p2p.feature.gifts.wrapping

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.greeting.model.GiverScenario
import dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import java.io.Serializable
import java.math.BigDecimal

/**
 * The private constructor means no instances are made; callers only use the companion factories.
 */
public class WrappingDirections private constructor() {
  public companion object {
    /**
     * Both scenarios default to null, so a caller passes only the one that applies.
     */
    public fun toGiftGreeting(giverScenario: GiverScenario? = null,
        receiverOrPreviewScenario: ReceiverOrPreviewScenario? = null): NavDirections =
        ToGiftGreeting(giverScenario, receiverOrPreviewScenario)

    public fun toGiftGreetingConfiguration(
      orderId: String?,
      productTitle: String?,
      wrappingThemeId: String,
      wrappingPrice: BigDecimal,
      wrappingText: String?,
      giftType: GiftType
    ): NavDirections = ToGiftGreetingConfiguration(orderId, productTitle, wrappingThemeId,
        wrappingPrice, wrappingText, giftType)
  }

  /**
   * The value equality of the data class lets two actions with the same scenarios compare equal.
   */
  private data class ToGiftGreeting(
    public val giverScenario: GiverScenario? = null,
    public val receiverOrPreviewScenario: ReceiverOrPreviewScenario? = null
  ) : NavDirections {
    /**
     * NavController resolves this id against the current destination's actions in the navigation
     * graph.
     */
    public override fun getActionId(): Int = R.id.toGiftGreeting

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // The branch is chosen by the declared class rather than the value, so a null scenario is
      // still written, as a null entry under its key.
      if (Parcelable::class.java.isAssignableFrom(GiverScenario::class.java)) {
        result.putParcelable("giverScenario", this.giverScenario)
      } else if (Serializable::class.java.isAssignableFrom(GiverScenario::class.java)) {
        result.putSerializable("giverScenario", this.giverScenario as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java)) {
        result.putParcelable("receiverOrPreviewScenario", this.receiverOrPreviewScenario)
      } else if (Serializable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java)) {
        result.putSerializable("receiverOrPreviewScenario",
            this.receiverOrPreviewScenario as Serializable?)
      }
      return result
    }
  }

  /**
   * Carries the chosen theme id, price and optional text forward, together with the order, title
   * and gift type taken over from the wrapping arguments.
   */
  private data class ToGiftGreetingConfiguration(
    public val orderId: String?,
    public val productTitle: String?,
    public val wrappingThemeId: String,
    public val wrappingPrice: BigDecimal,
    public val wrappingText: String?,
    public val giftType: GiftType
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.toGiftGreetingConfiguration

    public override fun getArguments(): Bundle {
      val result = Bundle()
      // Nullable strings are written even when null, so the key always exists; a reader that
      // checks containsKey, as fromBundle does, accepts this.
      result.putString("orderId", this.orderId)
      result.putString("productTitle", this.productTitle)
      result.putString("wrappingThemeId", this.wrappingThemeId)
      // BigDecimal is Serializable but not Parcelable, so the price travels through
      // putSerializable.
      if (Parcelable::class.java.isAssignableFrom(BigDecimal::class.java)) {
        result.putParcelable("wrappingPrice", this.wrappingPrice as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(BigDecimal::class.java)) {
        result.putSerializable("wrappingPrice", this.wrappingPrice as Serializable)
      } else {
        throw UnsupportedOperationException(BigDecimal::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putString("wrappingText", this.wrappingText)
      // Whether GiftType is Parcelable or Serializable decides which put method is used; the value
      // is non-null, so the entry is never null.
      if (Parcelable::class.java.isAssignableFrom(GiftType::class.java)) {
        result.putParcelable("giftType", this.giftType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(GiftType::class.java)) {
        result.putSerializable("giftType", this.giftType as Serializable)
      } else {
        throw UnsupportedOperationException(GiftType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }
}
