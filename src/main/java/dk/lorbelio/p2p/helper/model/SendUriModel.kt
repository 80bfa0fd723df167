/*
 * Payment data for a send flow, carried through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: the amount as a serializable,
 * then the alias in its own parcel form, the two strings, and finally the two booleans as ints.
 */
package dk.lorbelio.p2p.helper.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import dk.lorbelio.p2p.feature.contacts.Alias
import java.math.BigDecimal

@Keep
data class SendUriModel(
    val amount: BigDecimal,
    val alias: Alias,
    val comment: String,
    val orderId: String,
    val isLockComment: Boolean,
    val isFromMyShop: Boolean
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeSerializable(amount)
        alias.writeToParcel(out, flags)
        writeString(comment)
        writeString(orderId)
        // Booleans are written as 1 or 0 and read back as true for any non-zero value.
        writeInt(if (isLockComment) 1 else 0)
        writeInt(if (isFromMyShop) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SendUriModel> {
            override fun createFromParcel(source: Parcel) = SendUriModel(
                source.readSerializable() as BigDecimal,
                Alias.CREATOR.createFromParcel(source),
                source.readString()!!,
                source.readString()!!,
                source.readInt() != 0,
                source.readInt() != 0
            )

            override fun newArray(size: Int): Array<SendUriModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
