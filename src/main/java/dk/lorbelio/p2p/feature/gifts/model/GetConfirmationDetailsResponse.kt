/*
 * Holds a gift purchase's confirmation details and writes them into an Android Parcel by hand.
 * writeToParcel and CREATOR.createFromParcel must list the four fields in the same order.
 */
package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class GetConfirmationDetailsResponse(
    val wrappingThemeId: String,
    val amount: BigDecimal,
    val currencyCode: String,
    val deliveryMethod: ConfirmationDetailsDeliveryMethod
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the argument order read in createFromParcel; the nested delivery
     * method (a @Parcelize class) is written as its own parcelable.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(wrappingThemeId)
        // Serializing the BigDecimal keeps its scale, so 10.50 comes back as 10.50 rather than
        // 10.5.
        dest.writeSerializable(amount)
        dest.writeString(currencyCode)
        dest.writeParcelable(deliveryMethod, flags)
    }

    companion object CREATOR : Parcelable.Creator<GetConfirmationDetailsResponse> {
        override fun createFromParcel(parcel: Parcel): GetConfirmationDetailsResponse {
            // Each !! throws if the value read is null, and the class loader of
            // ConfirmationDetailsDeliveryMethod lets the nested parcelable's class be found.
            return GetConfirmationDetailsResponse(parcel.readString()!!, parcel.readSerializable() as BigDecimal, parcel.readString()!!, parcel.readParcelable<ConfirmationDetailsDeliveryMethod>(ConfirmationDetailsDeliveryMethod::class.java.classLoader)!!)
        }

        override fun newArray(size: Int): Array<GetConfirmationDetailsResponse?> {
            return arrayOfNulls(size)
        }
    }
}
