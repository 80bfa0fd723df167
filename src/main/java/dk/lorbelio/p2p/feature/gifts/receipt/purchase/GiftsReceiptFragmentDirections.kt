/*
 * Builds the three navigation actions that leave the gifts receipt screen. Each is a private
 * NavDirections value returned by a companion factory, so callers see only the interface. Each
 * value pairs a fixed action id with a new Bundle built from its fields on every getArguments
 * call. The greeting action takes two optional scenarios, the animation action takes a gift id and
 * a claim flag, and the voucher action takes one VoucherDetails.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.greeting.model.GiverScenario
import dk.lorbelio.p2p.feature.gifts.greeting.model.ReceiverOrPreviewScenario
import java.io.Serializable

class GiftsReceiptFragmentDirections {
  private data class ToGiftGreeting(
    val giverScenario: GiverScenario? = null,
    val receiverOrPreviewScenario: ReceiverOrPreviewScenario? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toGiftGreeting

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Unlike ToVoucher, neither branch here throws. If a scenario type were neither Parcelable
      // nor Serializable, its key would simply be left out. A null scenario is still written, so
      // the key is present with a null value.
      if (Parcelable::class.java.isAssignableFrom(GiverScenario::class.java)) {
        result.putParcelable("giverScenario", this.giverScenario)
      } else if (Serializable::class.java.isAssignableFrom(GiverScenario::class.java)) {
        result.putSerializable("giverScenario", this.giverScenario as Serializable?)
      }
      if (Parcelable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java)) {
        result.putParcelable("receiverOrPreviewScenario", this.receiverOrPreviewScenario)
      } else if (Serializable::class.java.isAssignableFrom(ReceiverOrPreviewScenario::class.java)) {
        result.putSerializable("receiverOrPreviewScenario", this.receiverOrPreviewScenario as
            Serializable?)
      }
      return result
    }
  }

  private data class ToReceiveGiftAnimation(
    val giftId: String,
    val isClaimAvailable: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toReceiveGiftAnimation

    override fun getArguments(): Bundle {
      val result = Bundle()
      // Both keys are written on every call, so the bundle always holds exactly the gift id and
      // flag passed to toReceiveGiftAnimation.
      result.putString("giftId", this.giftId)
      result.putBoolean("isClaimAvailable", this.isClaimAvailable)
      return result
    }
  }

  private data class ToVoucher(
    val voucherDetails: VoucherDetails
  ) : NavDirections {
    override fun getActionId(): Int = R.id.toVoucher

    override fun getArguments(): Bundle {
      val result = Bundle()
      // VoucherDetails implements Parcelable, so the first branch is the one taken. The other two
      // branches are reached only if that type stops being Parcelable.
      if (Parcelable::class.java.isAssignableFrom(VoucherDetails::class.java)) {
        result.putParcelable("voucherDetails", this.voucherDetails)
      } else if (Serializable::class.java.isAssignableFrom(VoucherDetails::class.java)) {
        result.putSerializable("voucherDetails", this.voucherDetails as Serializable)
      } else {
        throw UnsupportedOperationException("${VoucherDetails::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  companion object {
    /**
     * Both parameters default to null, so calling toGiftGreeting() with no arguments yields a
     * bundle that holds two keys with null values.
     */
    fun toGiftGreeting(giverScenario: GiverScenario? = null,
        receiverOrPreviewScenario: ReceiverOrPreviewScenario? = null): NavDirections =
        ToGiftGreeting(giverScenario, receiverOrPreviewScenario)

    fun toReceiveGiftAnimation(giftId: String, isClaimAvailable: Boolean): NavDirections =
        ToReceiveGiftAnimation(giftId, isClaimAvailable)

    fun toVoucher(voucherDetails: VoucherDetails): NavDirections = ToVoucher(voucherDetails)
  }
}
