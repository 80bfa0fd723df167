/*
 * Builds the navigation action from the product configuration screen to gift wrapping. The public
 * factory toGiftsWrapping wraps its four values in a private NavDirections. That object reports
 * R.id.toGiftsWrapping as its action id, and its getArguments packs the values into a new Bundle
 * under keys that match the parameter names. Only giftType is required. The order id, product
 * title and money gift configuration may be null, and the configuration defaults to null when
 * omitted.
 */
package dk.lorbelio.p2p.feature.gifts.marketplace.ui.productconfiguration

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.gifts.model.GiftType
import dk.lorbelio.p2p.feature.gifts.money.model.MoneyGiftConfiguration
import java.io.Serializable

/**
 * The private constructor leaves the companion factory as the only way to get directions from this
 * class.
 */
class ProductConfigurationFragmentDirections private constructor() {
    private data class ToGiftsWrapping(
        val orderId: String?,
        val productTitle: String?,
        val giftType: GiftType,
        val moneyGiftConfiguration: MoneyGiftConfiguration?
    ) : NavDirections {
        override fun getActionId(): Int = R.id.toGiftsWrapping

        override fun getArguments(): Bundle
            {
                val result = Bundle()
                result.putString("orderId", this.orderId)
                result.putString("productTitle", this.productTitle)
                // The branch depends on the GiftType class, not on the value. Parcelable is tried
                // before Serializable, and a type that implements neither throws
                // UnsupportedOperationException every time arguments are built.
                when {
                    Parcelable::class.java.isAssignableFrom(GiftType::class.java) -> result.putParcelable("giftType",
                        this.giftType as Parcelable)
                    Serializable::class.java.isAssignableFrom(GiftType::class.java) -> result.putSerializable("giftType",
                        this.giftType as Serializable)
                    else -> throw UnsupportedOperationException(GiftType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                when {
                    // Unlike giftType, a configuration type that implements neither interface just
                    // leaves the key out, with no error. A null configuration is stored as a null
                    // entry by whichever branch matches.
                    Parcelable::class.java.isAssignableFrom(MoneyGiftConfiguration::class.java) -> result.putParcelable("moneyGiftConfiguration",
                        this.moneyGiftConfiguration as Parcelable?)
                    Serializable::class.java.isAssignableFrom(MoneyGiftConfiguration::class.java) -> result.putSerializable("moneyGiftConfiguration",
                        this.moneyGiftConfiguration as Serializable?)
                }

                return result
            }
    }

    companion object {
        /**
         * The return type is the NavDirections interface, so callers see only the action id and
         * the arguments, never the private class.
         */
        fun toGiftsWrapping(
            orderId: String?,
            productTitle: String?,
            giftType: GiftType,
            moneyGiftConfiguration: MoneyGiftConfiguration? = null
        ): NavDirections = ToGiftsWrapping(orderId, productTitle, giftType, moneyGiftConfiguration)
    }
}
