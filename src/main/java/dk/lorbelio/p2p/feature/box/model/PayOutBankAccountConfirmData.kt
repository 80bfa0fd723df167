/*
 * Carries the confirmation details of a payout from an occasion to a bank account so they can be
 * passed through an Android Parcel. writeToParcel writes the seven fields in constructor order,
 * and the CREATOR companion reads them back in that same order to rebuild the object.
 */
package dk.lorbelio.p2p.feature.box.model

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal

data class PayOutBankAccountConfirmData(val amount: BigDecimal,
                                   val eCurrency: String,
                                   val receiverAccountNumber: String,
                                   val receiverRegNumber: String,
                                   val senderOccasionId: String,
                                   val senderOccasionName: String,
                                   val senderOccasionAlias: String) : Parcelable {



    /**
     * Returns 0 because no field is a file descriptor or other special object.
     */
    override fun describeContents(): Int = 0


    override fun writeToParcel(out: Parcel, i: Int) {
        // Parcel has no BigDecimal writer, so amount goes in as Serializable; it must stay first
        // to match the read side.
        out.writeSerializable(amount)
        out.writeString(eCurrency)
        out.writeString(receiverAccountNumber)
        out.writeString(receiverRegNumber)
        out.writeString(senderOccasionId)
        out.writeString(senderOccasionName)
        out.writeString(senderOccasionAlias)
    }

    companion object CREATOR :  Parcelable.Creator<PayOutBankAccountConfirmData> {

        /**
         * Reads values strictly in write order, since a Parcel has no field names; swapping two
         * writes would silently swap strings. Each readString is forced non-null and throws if a
         * null comes back.
         */
        override fun createFromParcel(parcel: Parcel): PayOutBankAccountConfirmData  =
                PayOutBankAccountConfirmData(
                        parcel.readSerializable() as BigDecimal,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString()!!)


        override fun newArray(size: Int): Array<PayOutBankAccountConfirmData?> = arrayOfNulls(size)
    }
}
