/*
 * Holds the two navigation arguments of the recurring-payment screen and converts them to and from
 * a Bundle under the keys paymentId and showAgreementLink. toBundle writes both keys and
 * fromBundle requires both, so a bundle built by toBundle round-trips. A missing key or a null
 * paymentId makes fromBundle throw IllegalArgumentException. Equality, hashing and toString are
 * based on the values of both fields.
 */
package dk.lorbelio.p2p.feature.subscriptions.recurringpayment

import android.os.Bundle

import androidx.navigation.NavArgs

class SubscriptionsRecurringPaymentFragmentArgs(
    val paymentId: String,
    val showAgreementLink: Boolean,
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("paymentId", this.paymentId)
        result.putBoolean("showAgreementLink", this.showAgreementLink)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionsRecurringPaymentFragmentArgs) return false

        if (paymentId != other.paymentId) return false
        if (showAgreementLink != other.showAgreementLink) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields. For example, a paymentId hash of 10 gives 311 when the link is
        // shown and 310 when it is not.
        var result = paymentId.hashCode()
        result = 31 * result + if (showAgreementLink) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SubscriptionsRecurringPaymentFragmentArgs(" +
                "paymentId=$paymentId, " +
                "showAgreementLink=$showAgreementLink)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionsRecurringPaymentFragmentArgs {
            // Set so the bundle unparcels its contents with this class's class loader.
            bundle.classLoader = SubscriptionsRecurringPaymentFragmentArgs::class.java.classLoader
            // A key that is present but holds null passes this check and is caught by the next
            // statement instead.
            if (!bundle.containsKey("paymentId")) {
                throw java.lang.IllegalArgumentException(
                    """Required argument "paymentId" is missing """ + "and does not have an android:defaultValue"
                )
            }
            val paymentId: String = bundle.getString("paymentId")
                ?: throw java.lang.IllegalArgumentException(
                    """Argument "paymentId" is marked as non-null but was passed a null value."""
                )
            val showAgreementLink: Boolean
            if (bundle.containsKey("showAgreementLink")) {
                showAgreementLink = bundle.getBoolean("showAgreementLink")
            } else {
                throw java.lang.IllegalArgumentException(
                    """Required argument "showAgreementLink" is missing """ + "and does not have an android:defaultValue"
                )
            }
            return SubscriptionsRecurringPaymentFragmentArgs(paymentId, showAgreementLink)
        }
    }
}
