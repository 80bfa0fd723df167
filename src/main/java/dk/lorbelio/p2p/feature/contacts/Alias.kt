package dk.lorbelio.p2p.feature.contacts

import android.os.Parcel
import android.os.Parcelable
import dk.lorbelio.p2p.feature.contacts.model.AliasType
import dk.lorbelio.p2p.helper.PhoneNumberHelper

/**
 * A number someone can be paid at, with its type. Phone numbers (PrivatePayment and Unknown) are
 * kept without the country code; MyShop and Box numbers are kept as entered, spaces removed.
 * Parcels write the number and then the type, and [CREATOR] reads them in that order.
 */
class Alias(number: String, type: AliasType) : Parcelable {

    val aliasType: AliasType = type

    val cleaned: String = when (type) {
        AliasType.MyShop, AliasType.Box -> number.replace(" ", "")
        AliasType.PrivatePayment, AliasType.Unknown -> PhoneNumberHelper.stripCountryCode(number)
    }

    /** The national number with the MobilePay number prefix, e.g. "004512345678". */
    val withCountryPrefix: String
        get() = PhoneNumberHelper.addCountryPrefix(cleaned)

    /** MyShop numbers are sent as they are shown, without the private-payment prefix. */
    val withMyShopPrefix: String
        get() = cleaned

    /** Phone numbers in the region's display format; other numbers as they are. */
    val formatted: String
        get() = if (aliasType == AliasType.PrivatePayment) PhoneNumberHelper.formatForDisplay(cleaned) else cleaned

    override fun equals(other: Any?): Boolean =
        other is Alias && other.cleaned == cleaned && other.aliasType == aliasType

    override fun hashCode(): Int = 31 * cleaned.hashCode() + aliasType.hashCode()

    override fun toString(): String = "Alias($cleaned, $aliasType)"

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cleaned)
        out.writeString(aliasType.name)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Alias> {
            override fun createFromParcel(source: Parcel) =
                Alias(source.readString()!!, AliasType.valueOf(source.readString()!!))

            override fun newArray(size: Int): Array<Alias?> = arrayOfNulls(size)
        }
    }
}
