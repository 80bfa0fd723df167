package dk.lorbelio.p2p.service.model.recurring

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * An agreement a merchant asks the user to accept (recurringpayments-restapi agreements/{id}):
 * the merchant, what it charges, an optional one-off payment to pay on accepting, the first
 * payment date and the URL the user returns to afterwards.
 */
data class PendingAgreement(
    val id: String,
    val merchant: Merchant,
    val pay: Payment,
    val oneOffPay: OneOffPay?,
    val nextPaymentDate: Date?,
    val redirectUrl: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * Optional objects are preceded by a 0/1 flag; the date travels as its time in milliseconds.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        merchant.writeToParcel(out, flags)
        pay.writeToParcel(out, flags)
        if (oneOffPay == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            oneOffPay.writeToParcel(out, flags)
        }
        if (nextPaymentDate == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(nextPaymentDate.time)
        }
        out.writeString(redirectUrl)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PendingAgreement> = object : Parcelable.Creator<PendingAgreement> {

            override fun createFromParcel(parcel: Parcel): PendingAgreement =
                PendingAgreement(
                    parcel.readString()!!,
                    Merchant.CREATOR.createFromParcel(parcel),
                    Payment.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else OneOffPay.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() == 0) null else Date(parcel.readLong()),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<PendingAgreement?> = arrayOfNulls(size)
        }
    }
}
