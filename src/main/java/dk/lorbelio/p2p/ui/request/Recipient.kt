/*
 * Holds one request recipient (an optional contact, an amount and an optional service request) and
 * passes it between Android components as a Parcelable. writeToParcel and createFromParcel must
 * keep the same field order: contact, amount, then request.
 */
package dk.lorbelio.p2p.ui.request

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import alias.AliasTypeResolver

import dk.lorbelio.p2p.feature.contacts.Contact
import dk.lorbelio.p2p.service.model.Request

import java.math.BigDecimal

@Keep
data class Recipient(
    var contact: Contact?,
    var amount: BigDecimal,
    var request: Request?
) : Parcelable {

    /**
     * A null request or a flag that is not true both give false, so a recipient without a request
     * is never counted as a user.
     */
    fun isMobilePayUser(): Boolean = request?.isMobilePayUser == true

    /**
     * A null contact or a null alias gives false; otherwise AliasTypeResolver decides whether the
     * alias is the user's own.
     */
    fun isSelf(): Boolean = contact?.alias?.let { AliasTypeResolver.isOwnAlias(it) } ?: false

    companion object CREATOR : Parcelable.Creator<Recipient> {
        override fun createFromParcel(parcel: Parcel): Recipient {
            return Recipient(
                parcel.readParcelable(Recipient::class.java.classLoader),
                parcel.readSerializable() as BigDecimal,
                parcel.readSerializable() as Request?
            )
        }

        override fun newArray(size: Int): Array<Recipient?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(contact, flags)
        parcel.writeSerializable(amount)
        parcel.writeSerializable(request)
    }
}
