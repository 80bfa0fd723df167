/*
 * Request holding the chosen home and delivery address ids, made Parcelable by hand so it can be
 * passed in a Bundle or Intent. writeToParcel and the CREATOR must keep the same field order,
 * because a Parcel is read back strictly in sequence.
 */
package dk.lorbelio.p2p.feature.online.payment.service.model

import android.os.Parcel
import android.os.Parcelable

data class SetPaymentAddressRequest(
    val selectedHomeAddressId: String,
    val selectedDeliveryAddressId: String
) : Parcelable {
    /**
     * Returning 0 declares that no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Home id first, then delivery id; createFromParcel reads them in this same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(selectedHomeAddressId)
            writeString(selectedDeliveryAddressId)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SetPaymentAddressRequest> {
            override fun createFromParcel(parcel: Parcel): SetPaymentAddressRequest {
                return SetPaymentAddressRequest(
                    selectedHomeAddressId = parcel.readString()!!,
                    selectedDeliveryAddressId = parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<SetPaymentAddressRequest?> {
                return arrayOfNulls(size)
            }
        }
    }
}
