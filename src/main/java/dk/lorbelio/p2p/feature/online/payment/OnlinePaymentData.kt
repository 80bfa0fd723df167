/*
 * Carries an online payment's two identifiers and its details between Android components by
 * writing them into a Parcel and rebuilding them from it, so the read order must mirror the write
 * order.
 */
package dk.lorbelio.p2p.feature.online.payment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import dk.lorbelio.p2p.feature.online.payment.repository.model.OnlinePaymentDetails

@Keep
data class OnlinePaymentData(
        val paymentId: String,
        val requestId: String,
        val paymentDetails: OnlinePaymentDetails
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(paymentId)
        out.writeString(requestId)
        paymentDetails.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnlinePaymentData> = object : Parcelable.Creator<OnlinePaymentData> {
            // Reads both strings first and then the details, matching writeToParcel; a null string
            // read throws through !!.
            override fun createFromParcel(parcel: Parcel) = OnlinePaymentData(parcel.readString()!!, parcel.readString()!!, OnlinePaymentDetails.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<OnlinePaymentData?> = arrayOfNulls(size)
        }
    }
}
