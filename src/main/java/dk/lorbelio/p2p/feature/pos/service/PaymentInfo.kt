package dk.lorbelio.p2p.feature.pos.service

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * The amount and the shop's order id of the payment a receipt is for.
 */
@Keep
data class PaymentInfo(
    val amount: BigDecimal,
    val orderId: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(amount)
        out.writeString(orderId)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PaymentInfo> {
            override fun createFromParcel(parcel: Parcel) =
                PaymentInfo(parcel.readSerializable() as BigDecimal, parcel.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<PaymentInfo?>(size)
        }
    }
}
