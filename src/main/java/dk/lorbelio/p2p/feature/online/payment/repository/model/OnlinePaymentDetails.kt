/*
 * Packs an online payment's merchant, amount, currency and delivery-address details into an
 * Android Parcel and rebuilds them from one. writeToParcel writes the fields in a fixed order, and
 * CREATOR.createFromParcel reads them back in exactly that order, so any added, removed or
 * reordered field must change both together.
 */
package dk.lorbelio.p2p.feature.online.payment.repository.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class OnlinePaymentDetails(
    val merchantName: String,
    val merchantLogoUrl: String,
    val amount: BigDecimal,
    val currencyCode: String,
    val isCheckout: Boolean,
    val deliveryAddressAllowed: Boolean,
    val deliveryAddressDisallowedReasonCode: Int?,
    val pspName: String?,
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(merchantName)
        out.writeString(merchantLogoUrl)
        // The BigDecimal goes through Java serialization and is cast back on read.
        out.writeSerializable(amount)
        out.writeString(currencyCode)
        // Booleans are stored as 1 or 0, and the reader treats any nonzero int as true.
        out.writeInt(if (isCheckout) 1 else 0)
        out.writeInt(if (deliveryAddressAllowed) 1 else 0)
        // Presence flag followed by the value when present
        if (deliveryAddressDisallowedReasonCode == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(deliveryAddressDisallowedReasonCode)
        }
        out.writeString(pspName)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OnlinePaymentDetails> =
            object : Parcelable.Creator<OnlinePaymentDetails> {
                override fun createFromParcel(parcel: Parcel): OnlinePaymentDetails {
                    return OnlinePaymentDetails(
                        merchantName = parcel.readString()!!,
                        merchantLogoUrl = parcel.readString()!!,
                        amount = parcel.readSerializable() as BigDecimal,
                        currencyCode = parcel.readString()!!,
                        isCheckout = parcel.readInt() != 0,
                        deliveryAddressAllowed = parcel.readInt() != 0,
                        deliveryAddressDisallowedReasonCode = if (parcel.readInt() == 0) null else parcel.readInt(),
                        pspName = parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<OnlinePaymentDetails?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
