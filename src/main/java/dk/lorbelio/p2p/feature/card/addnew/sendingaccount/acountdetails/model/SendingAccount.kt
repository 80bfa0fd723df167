/*
 * Describes a sending account made of its bank account, a name read from accountName in JSON, and
 * an optional Authorization, and makes it Parcelable. writeToParcel and the private parcel
 * constructor must keep the same field order, with a presence flag written just before the nested
 * Authorization.
 */
package dk.lorbelio.p2p.feature.card.addnew.sendingaccount.acountdetails.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SendingAccount(
    val bankAccount: String,
    @SerializedName("accountName") val name: String,
    val authorization: Authorization?
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SendingAccount> {
                override fun createFromParcel(parcel: Parcel) = SendingAccount(parcel)

                override fun newArray(size: Int): Array<SendingAccount?> = arrayOfNulls(size)
            }
    }

    private constructor(parcel: Parcel) : this(
        bankAccount = parcel.readString()!!,
        name = parcel.readString()!!,
        authorization =
            when (parcel.readInt()) {
                0 -> null
                else -> Authorization.CREATOR.createFromParcel(parcel)
            }
    )

    override fun describeContents() = 0

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(bankAccount)
        out.writeString(name)
        when {
            authorization == null -> out.writeInt(0)
            else -> {
                out.writeInt(1)
                authorization.writeToParcel(out, flags)
            }
        }
    }
}
