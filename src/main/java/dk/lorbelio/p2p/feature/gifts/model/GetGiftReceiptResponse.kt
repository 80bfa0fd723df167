/*
 * Holds a gift purchase receipt and writes it into an Android Parcel field by field;
 * createFromParcel reads the thirteen fields back in the same order. The nested delivery method
 * and purchase overview write themselves inline and are read back through their own CREATORs at
 * the same position. Gson maps the JSON key isAccount2Account onto isAccountToAccount.
 */
package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date
import com.google.gson.annotations.SerializedName

data class GetGiftReceiptResponse(
    val transactionId: String,
    val maskedCardNumber: String,
    val cardType: String,
    @SerializedName("isAccount2Account")
    val isAccountToAccount: Boolean,
    val giftType: GiftType,
    val wrappingThemeId: String,
    val deliveryMethod: DeliveryMethodResponse,
    val eTransactionId: String,
    val purchaseDateTime: Date,
    val paymentSourceId: String,
    val isRefunded: Boolean,
    val canCancel: Boolean,
    val purchaseOverview: PurchaseOverview
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(transactionId)
        dest.writeString(maskedCardNumber)
        dest.writeString(cardType)
        // Booleans travel as ints, and reading treats any nonzero value as true.
        dest.writeInt(if (isAccountToAccount) 1 else 0)
        // The enum goes by name, and GiftType.valueOf throws on reading if the name matches no
        // constant.
        dest.writeString(giftType.name)
        dest.writeString(wrappingThemeId)
        // This is written with no class marker, so the reader must call
        // DeliveryMethodResponse.CREATOR directly at this exact spot.
        deliveryMethod.writeToParcel(dest, flags)
        dest.writeString(eTransactionId)
        dest.writeSerializable(purchaseDateTime)
        dest.writeString(paymentSourceId)
        dest.writeInt(if (isRefunded) 1 else 0)
        dest.writeInt(if (canCancel) 1 else 0)
        purchaseOverview.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<GetGiftReceiptResponse> {
        override fun createFromParcel(parcel: Parcel): GetGiftReceiptResponse {
            return GetGiftReceiptResponse(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, GiftType.valueOf(parcel.readString()!!), parcel.readString()!!, DeliveryMethodResponse.CREATOR.createFromParcel(parcel), parcel.readString()!!, parcel.readSerializable() as Date, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0, PurchaseOverview.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<GetGiftReceiptResponse?> {
            return arrayOfNulls(size)
        }
    }
}
