package dk.lorbelio.p2p.feature.pos.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * A loyalty card that was applied to the payment; the receipt shows its token.
 */
@Keep
data class LoyaltyMembership(
    val loyaltyCardId: String,
    val loyaltyToken: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(loyaltyCardId)
        out.writeString(loyaltyToken)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LoyaltyMembership> {
            override fun createFromParcel(parcel: Parcel) = LoyaltyMembership(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<LoyaltyMembership?>(size)
        }
    }
}
