/*
 * Holds a voucher's redeem code, giver name and code expiry as strings. It flattens them into a
 * Parcel so they can be passed through ToVoucher's argument bundle.
 */
package dk.lorbelio.p2p.feature.gifts.receipt.purchase

import android.os.Parcel
import android.os.Parcelable

data class VoucherDetails(
    val redeemCode: String,
    val giverName: String,
    val redeemCodeExpirationTime: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order here must match the read order in createFromParcel, because Parcel
        // fields carry no names.
        dest.writeString(redeemCode)
        dest.writeString(giverName)
        dest.writeString(redeemCodeExpirationTime)
    }

    companion object {
        @Suppress("unused")
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherDetails> = ParcelCreator()
    }

    private class ParcelCreator : Parcelable.Creator<VoucherDetails> {
        override fun createFromParcel(source: Parcel): VoucherDetails {
            return VoucherDetails(
                redeemCode = source.readString()!!,
                giverName = source.readString()!!,
                redeemCodeExpirationTime = source.readString()!!
            )
        }

        override fun newArray(size: Int): Array<VoucherDetails?> {
            return arrayOfNulls(size)
        }
    }
}
