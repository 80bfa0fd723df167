/*
 * Builds the navigation action toward gift wrapping, carrying an order id, a product title, a
 * GiftType and an optional MoneyGiftConfiguration. The companion's toGiftsWrapping is the only
 * creator shown, since both the outer constructor and the ToGiftsWrapping data class are private,
 * and it returns the value typed as NavDirections. The navigation library reads getActionId for
 * the destination and getArguments for a Bundle whose keys match the property names.
 */
package dk.lorbelio.p2p.feature.money.send.p2p.confirm

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.money.model.MoneyGiftConfiguration
import java.io.Serializable

class ToGiftsWrappingDirections private constructor() {
    private data class ToGiftsWrapping(
        val orderId: String?,
        val productTitle: String?,
        val giftType: GiftType,
        val moneyGiftConfiguration: MoneyGiftConfiguration?,
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toGiftsWrapping

        override fun getArguments(): Bundle {
                val result = Bundle()
                // putString accepts null, so a null orderId or productTitle is stored as a key
                // that is present with a null value.
                result.putString("orderId", this.orderId)
                result.putString("productTitle", this.productTitle)
                // giftType is required: if GiftType implements neither Parcelable nor
                // Serializable, building the arguments throws UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(GiftType::class.java)) {
                    result.putParcelable("giftType", this.giftType as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(GiftType::class.java)) {
                    result.putSerializable("giftType", this.giftType as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        GiftType::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                // Unlike giftType, a MoneyGiftConfiguration type that implements neither interface
                // is not an error; the key is simply left out of the bundle.
                if (Parcelable::class.java.isAssignableFrom(MoneyGiftConfiguration::class.java)) {
                    result.putParcelable(
                        "moneyGiftConfiguration",
                        this.moneyGiftConfiguration as Parcelable?
                    )
                } else if (Serializable::class.java.isAssignableFrom(
                        MoneyGiftConfiguration::class.java
                    )
                ) {
                    result.putSerializable(
                        "moneyGiftConfiguration",
                        this.moneyGiftConfiguration as Serializable?
                    )
                }
                return result
            }
    }

    companion object {

        fun toGiftsWrapping(
            orderId: String?,
            productTitle: String?,
            giftType: GiftType,
            moneyGiftConfiguration: MoneyGiftConfiguration?,
        ): NavDirections =
            ToGiftsWrapping(orderId, productTitle, giftType, moneyGiftConfiguration)
    }
}
