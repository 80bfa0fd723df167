/*
 * Holds the websocket URLs and payment-flow name for a point of sale. It offers a check for each
 * known flow name and hand-written Parcelable support, so it can be passed through Android bundles
 * and intents.
 */
package dk.lorbelio.p2p.feature.repository.pos

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class Environment(
    val webSocketUrls: List<String>,
    val paymentFlow: String
) : Parcelable {

    /**
     * Each flow check compares exactly against a companion constant, so a name that differs in
     * case, or any other name, makes all four checks false.
     */
    val isLegacyFlow: Boolean
        get() = paymentFlow == PAYMENT_FLOW_LEGACY

    val isTwoStepPaymentFlow: Boolean
        get() = paymentFlow == PAYMENT_FLOW_TWO_STEP_PAYMENTS

    val isTitaniumFlow: Boolean
        get() = paymentFlow == PAYMENT_FLOW_TITANIUM

    val isUnknownFlow: Boolean
        get() = paymentFlow == PAYMENT_FLOW_UNKNOWN

    /**
     * The list is written first and then the string; createFromParcel reads them in the same
     * order, so the two methods must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(webSocketUrls)
        dest.writeString(paymentFlow)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        const val PAYMENT_FLOW_LEGACY: String = "Legacy"
        const val PAYMENT_FLOW_TWO_STEP_PAYMENTS: String = "TwoStepPayments"
        const val PAYMENT_FLOW_TITANIUM: String = "Titanium"
        const val PAYMENT_FLOW_UNKNOWN: String = "Unknown"

        @JvmField
        val CREATOR: Parcelable.Creator<Environment> = object : Parcelable.Creator<Environment> {
            // The !! assumes a parcel written by writeToParcel; a null list or string read here
            // throws NullPointerException.
            override fun createFromParcel(parcel: Parcel): Environment {
                return Environment(
                    parcel.createStringArrayList()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Environment?> {
                return arrayOfNulls(size)
            }
        }
    }
}
