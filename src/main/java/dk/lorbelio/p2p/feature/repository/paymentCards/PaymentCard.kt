/*
 * Card record that Gson fills from the JSON keys on its fields and that passes between Android
 * components as a Parcelable. The defaults let Gson or callers leave fields out. writeToParcel
 * writes the nine fields in declaration order, and the Parcel constructor reads them back in that
 * same order, so both must change together.
 */
package dk.lorbelio.p2p.feature.repository.paymentCards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.util.Date

@Keep
data class PaymentCard(
    @field:SerializedName("CardId") val id: String = "",
    @field:SerializedName("MaskedCardNumber") val maskedNumber: String = "",
    @field:SerializedName("CardType") val type: String = "",
    @field:SerializedName("CardName") val name: String = "",
    @field:SerializedName("Ticket") val ticket: String = "",
    @field:SerializedName("CheckSum") val checksum: String = "",
    @field:SerializedName("IsExpired") val isExpired: Boolean = true,
    @field:SerializedName("Expiry") val expiryDate: String = "",
    @field:SerializedName("ExpirationDate") val expirationDate: Date = Date()
) : Parcelable {

    /**
     * Rebuilds the Boolean from the int that writeToParcel wrote, so any non-zero value means
     * expired.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readSerializable() as Date
    )


    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(id)
        writeString(maskedNumber)
        writeString(type)
        writeString(name)
        writeString(ticket)
        writeString(checksum)
        // Written as 1 or 0 because the Boolean travels through the parcel as an int.
        writeInt(if (isExpired) 1 else 0)
        writeString(expiryDate)
        writeSerializable(expirationDate)
        Unit
    }

    /**
     * Named CREATOR because the Parcelable framework looks up a static field of that name to
     * rebuild instances.
     */
    companion object CREATOR : Parcelable.Creator<PaymentCard> {
        override fun createFromParcel(parcel: Parcel): PaymentCard {
            return PaymentCard(parcel)
        }

        override fun newArray(size: Int): Array<PaymentCard?> {
            return arrayOfNulls(size)
        }
    }
}
