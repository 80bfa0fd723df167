/*
 * Holds one-off payment details, made Parcelable by hand. writeToParcel writes fields in
 * declaration order and puts an int flag before each nullable object field, 0 for null and 1 for
 * present. CREATOR reads the same sequence back into the constructor, so both sides must stay in
 * step.
 */
package dk.lorbelio.p2p.service.model.recurring

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import dk.lorbelio.p2p.feature.repository.subscriptions.model.SubscriptionsInvoice
import java.math.BigDecimal
import kotlinx.parcelize.parcelableCreator

data class OneOffPay(
    @SerializedName("currencyCode")
    val currency: Currency?,
    val amount: BigDecimal,
    val description: String?,
    val externalId: String,
    val status: String?,
    val payKey: String?,
    val payType: String?,
    val invoice: SubscriptionsInvoice?,
    val invoiceUrl: String?,
    val invoiceUrlType: String?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {

        // The flag tells createFromParcel whether a name string follows; that name is turned back
        // into a value with Currency.valueOf.
        if (currency == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(currency.name)
        }

        // The BigDecimal goes through Java serialization and is cast back on read.
        out.writeSerializable(amount)

        out.writeString(description)
        out.writeString(externalId)
        out.writeString(status)
        out.writeString(payKey)
        out.writeString(payType)

        // The invoice writes itself into the same parcel and is read back with parcelableCreator
        // for SubscriptionsInvoice.
        if (invoice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            invoice.writeToParcel(out, flags)
        }

        out.writeString(invoiceUrl)
        out.writeString(invoiceUrlType)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OneOffPay> = object : Parcelable.Creator<OneOffPay> {

            override fun createFromParcel(parcel: Parcel): OneOffPay =

                OneOffPay(
                    if (parcel.readInt() == 0) null else Currency.valueOf(parcel.readString()!!),
                    parcel.readSerializable() as BigDecimal,
                    parcel.readString(),
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() != 0) parcelableCreator<SubscriptionsInvoice>().createFromParcel(parcel) else null,
                    parcel.readString(),
                    parcel.readString()
                )

            override fun newArray(size: Int): Array<OneOffPay?> = arrayOfNulls(size)
        }
    }
}
