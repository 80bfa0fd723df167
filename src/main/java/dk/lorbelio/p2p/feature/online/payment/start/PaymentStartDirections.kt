/*
 * Navigation actions that carry OnlinePaymentData from the start screen to the confirmation screen
 * or the address information screen. Its only public entry points are the two companion factories,
 * and the private data classes behind them compare equal when their payment data is equal. Each
 * action stores the data under the key "paymentData", which has to match the argument name at the
 * destination.
 */
package dk.lorbelio.p2p.feature.online.payment.start

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import java.io.Serializable

/**
 * The private constructor means no instance can be made, so callers use the companion functions
 * only.
 */
class PaymentStartDirections private constructor() {
    companion object {
        fun toConfirm(paymentData: OnlinePaymentData): NavDirections =
            ToConfirm(
                paymentData
            )
        fun toAddressInformation(paymentData: OnlinePaymentData): NavDirections =
            ToAddressInformation(
                paymentData
            )
    }

    private data class ToConfirm(private val paymentData: OnlinePaymentData) : NavDirections {
        override fun getActionId() = R.id.toConfirm
        override fun getArguments() : Bundle {
            val result = Bundle()
            // The check runs on the class at runtime, and Parcelable wins when both interfaces are
            // present. If neither matches, the exception is thrown only when navigation asks for
            // arguments, never when the action is created.
            if (Parcelable::class.java.isAssignableFrom(OnlinePaymentData::class.java)) {
                result.putParcelable("paymentData", this.paymentData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnlinePaymentData::class.java)) {
                result.putSerializable("paymentData", this.paymentData as Serializable)
            } else {
                throw UnsupportedOperationException(OnlinePaymentData::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }

    private data class ToAddressInformation(private val paymentData: OnlinePaymentData) : NavDirections {
        override fun getActionId() = R.id.toAddressInformation
        override fun getArguments() : Bundle {
            val result = Bundle()
            // Uses the same Parcelable-then-Serializable order and the same "paymentData" key as
            // ToConfirm, so the two destinations read the data the same way.
            if (Parcelable::class.java.isAssignableFrom(OnlinePaymentData::class.java)) {
                result.putParcelable("paymentData", this.paymentData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnlinePaymentData::class.java)) {
                result.putSerializable("paymentData", this.paymentData as Serializable)
            } else {
                throw UnsupportedOperationException(OnlinePaymentData::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }
    }
}
