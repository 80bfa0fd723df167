package dk.lorbelio.p2p.feature.gifts.model

import android.os.Parcel
import android.os.Parcelable
import dk.lorbelio.p2p.feature.gifts.DeliveryOption

/**
 * How a gift is delivered: at most one of the three is set (none while the giver has not chosen).
 * Each is written with a presence flag in front of it.
 */
data class DeliveryMethodResponse(
    val instantDelivery: InstantDelivery?,
    val scheduledDelivery: ScheduledDelivery?,
    val redeemCodeDelivery: RedeemCodeDelivery?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (instantDelivery != null) 1 else 0)
        instantDelivery?.writeToParcel(out, flags)
        out.writeInt(if (scheduledDelivery != null) 1 else 0)
        scheduledDelivery?.writeToParcel(out, flags)
        out.writeInt(if (redeemCodeDelivery != null) 1 else 0)
        redeemCodeDelivery?.writeToParcel(out, flags)
    }

    companion object CREATOR : Parcelable.Creator<DeliveryMethodResponse> {
        override fun createFromParcel(parcel: Parcel): DeliveryMethodResponse = with(parcel) {
            DeliveryMethodResponse(
                if (readInt() != 0) InstantDelivery.CREATOR.createFromParcel(parcel) else null,
                if (readInt() != 0) ScheduledDelivery.CREATOR.createFromParcel(parcel) else null,
                if (readInt() != 0) RedeemCodeDelivery.CREATOR.createFromParcel(parcel) else null
            )
        }

        override fun newArray(size: Int): Array<DeliveryMethodResponse?> = arrayOfNulls(size)
    }
}

/**
 * The delivery option the giver chose, read from whichever of the three is set.
 */
fun getSelectedDeliveryMethod(deliveryMethod: DeliveryMethodResponse): DeliveryOption = when {
    deliveryMethod.instantDelivery != null -> DeliveryOption.ImmediateDelivery
    deliveryMethod.scheduledDelivery != null -> DeliveryOption.ScheduledDelivery(deliveryMethod.scheduledDelivery.deliveryTime)
    else -> DeliveryOption.UnspecifiedDelivery
}
