/*
 * Builds the navigation actions that leave the payment information screen. The companion's factory
 * functions wrap their arguments in private NavDirections implementations. Each one reports its
 * action id and packs its arguments into a Bundle only when the navigation controller asks for
 * them. The payment data is stored as Parcelable or Serializable, depending on which of these
 * interfaces OnlinePaymentData's class implements.
 */
package dk.lorbelio.p2p.feature.online.payment.information

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.lorbelio.mobilepay.R
import dk.lorbelio.p2p.feature.online.payment.OnlinePaymentData
import java.io.Serializable

/**
 * The private constructor means no instance is ever made; callers use only the companion
 * functions.
 */
class PaymentInformationDirections private constructor() {

    companion object {

        fun toAddressSelection(selectedAddressId: String?, paymentData: OnlinePaymentData): NavDirections {
            return ToAddressSelectionDirection(selectedAddressId, paymentData)
        }

        fun toConfirm(paymentData: OnlinePaymentData): NavDirections {
            return ToConfirmDirection(paymentData)
        }

    }

    private data class ToAddressSelectionDirection(
        private val selectedAddressId: String?,
        private val paymentData: OnlinePaymentData
    ) : NavDirections {

        override fun getActionId(): Int {
            return R.id.toAddressSelection
        }

        override fun getArguments(): Bundle {
            return Bundle().apply {
                // A null selectedAddressId is stored as a null value under the key, so the
                // destination reads it back as null.
                putString("selectedAddressId", selectedAddressId)
                // The check uses the declared class, not the runtime object. Parcelable is tried
                // first, so a class implementing both is stored as Parcelable. If it implements
                // neither, getArguments throws, so the failure shows only when navigating, not
                // when the direction is built.
                if (Parcelable::class.java.isAssignableFrom(OnlinePaymentData::class.java)) {
                    putParcelable("paymentData", paymentData as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(OnlinePaymentData::class.java)) {
                    putSerializable("paymentData", paymentData as Serializable)
                } else {
                    throw UnsupportedOperationException("${OnlinePaymentData::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }

        override fun toString(): String {
            return "ToAddressSelection(selectedAddressId=$selectedAddressId, paymentData=$paymentData)"
        }

    }

    /**
     * Being a data class, two ToConfirmDirection instances with equal paymentData compare equal.
     */
    private data class ToConfirmDirection(private val paymentData: OnlinePaymentData) : NavDirections {

        override fun getActionId(): Int {
            return R.id.toConfirm
        }

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Same type check as in ToAddressSelectionDirection. The "paymentData" key must match
            // the name the destination's arguments read.
            if (Parcelable::class.java.isAssignableFrom(OnlinePaymentData::class.java)) {
                result.putParcelable("paymentData", paymentData as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(OnlinePaymentData::class.java)) {
                result.putSerializable("paymentData", paymentData as Serializable)
            } else {
                throw UnsupportedOperationException(OnlinePaymentData::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

        override fun toString(): String {
            return "ToConfirm(paymentData=$paymentData)"
        }

    }

}
