/*
 * Holds the recipients and amount chosen for a payment and carries them through a Parcel.
 * writeToParcel writes a count, then each recipient, then the amount. CREATOR reads them back in
 * that same order, so the two must always change together.
 */
package dk.lorbelio.p2p.ui.model

import android.os.Parcel
import android.os.Parcelable
import dk.lorbelio.p2p.ui.request.Recipient
import java.math.BigDecimal

data class AmountContactModel(
        var selectedRecipients: MutableList<Recipient> = mutableListOf(),
        var amount: BigDecimal = BigDecimal.ZERO
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The count goes first so createFromParcel knows how many recipients to read before it
        // reaches the amount.
        out.writeInt(selectedRecipients.size)
        selectedRecipients.forEach { it.writeToParcel(out, flags) }
        out.writeSerializable(amount)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun reset() {
        amount = BigDecimal.ZERO
        // Assigns a new empty list instead of clearing the old one, so a list reference taken
        // before reset keeps its recipients.
        selectedRecipients = mutableListOf()
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AmountContactModel> {
            override fun createFromParcel(source: Parcel): AmountContactModel {
                val size = source.readInt()
                val recipients = MutableList(size) { Recipient.CREATOR.createFromParcel(source) }
                val amount = source.readSerializable() as BigDecimal
                return AmountContactModel(recipients, amount)
            }

            override fun newArray(size: Int): Array<AmountContactModel?> = arrayOfNulls(size)
        }
    }
}
