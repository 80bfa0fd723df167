package dk.lorbelio.p2p.service.model.recurring

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

/**
 * What an agreement charges: the amount (null for a flexible amount), how many times a year
 * (frequency, see AgreementPeriodLabels; 0 is flexible), the merchant's plan name and its
 * description.
 */
data class Payment(
    val currencyCode: Currency,
    val amount: BigDecimal?,
    val frequency: Int,
    val plan: String?,
    val description: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The write order must match the argument order in createFromParcel.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(currencyCode.name)
        out.writeSerializable(amount)
        out.writeInt(frequency)
        out.writeString(plan)
        out.writeString(description)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Payment> = object : Parcelable.Creator<Payment> {

            override fun createFromParcel(parcel: Parcel): Payment =
                Payment(
                    Currency.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<Payment?> = arrayOfNulls(size)
        }
    }
}
