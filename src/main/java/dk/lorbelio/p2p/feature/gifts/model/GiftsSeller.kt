package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable

/**
 * The seller of one section of a gift purchase: MobilePay itself (the gift wrapping, a money gift)
 * or the shop of a marketplace product, with the terms the buyer accepts and, for the receipt, its
 * address, registration and invoice numbers.
 */
data class GiftsSeller(
    val name: String,
    val isMobilePay: Boolean,
    val purchaseTermsUrl: String,
    val addressLine1: String?,
    val addressLine2: String?,
    val businessRegistrationNumber: String?,
    val invoiceNumber: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(name)
        writeInt(if (isMobilePay) 1 else 0)
        writeString(purchaseTermsUrl)
        writeString(addressLine1)
        writeString(addressLine2)
        writeString(businessRegistrationNumber)
        writeString(invoiceNumber)
    }

    companion object CREATOR : Parcelable.Creator<GiftsSeller> {
        override fun createFromParcel(parcel: Parcel): GiftsSeller = with(parcel) {
            GiftsSeller(readString()!!, readInt() != 0, readString()!!, readString(), readString(), readString(), readString())
        }

        override fun newArray(size: Int): Array<GiftsSeller?> = arrayOfNulls(size)
    }
}
