/*
 * Carries the overview screen's navigation arguments as a value type. toBundle writes three keys
 * and fromBundle reads the same keys back, so a round trip yields an equal object. Equality and
 * hashing cover all three fields.
 */
package dk.lorbelio.p2p.ui.recurring.newagreement.overview

import android.os.Bundle
import androidx.navigation.NavArgs

class SubscriptionsNewAgreementOverviewFragmentArgs(
    val agreementId: String,
    val isFromPush: Boolean,
    val isDualDeviceFlow: Boolean
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("agreementId", this.agreementId)
        result.putBoolean("isFromPush", this.isFromPush)
        result.putBoolean("isDualDeviceFlow", this.isDualDeviceFlow)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubscriptionsNewAgreementOverviewFragmentArgs) return false
        if (this.agreementId != other.agreementId) return false
        if (this.isFromPush != other.isFromPush) return false
        if (this.isDualDeviceFlow != other.isDualDeviceFlow) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the fields with a 31 multiplier: with an agreementId hash of h, isFromPush true
        // and isDualDeviceFlow false, the result is (31h + 1) * 31 + 0 = 961h + 31, with Int
        // overflow wrapping around.
        var result = agreementId.hashCode()
        result = 31 * result + if (isFromPush) 1 else 0
        result = 31 * result + if (isDualDeviceFlow) 1 else 0
        return result
    }

    override fun toString(): String {
        return "SubscriptionsNewAgreementOverviewFragmentArgs(agreementId=$agreementId, isFromPush=$isFromPush, isDualDeviceFlow=$isDualDeviceFlow)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionsNewAgreementOverviewFragmentArgs {
            // Set so that the bundle unparcels with this class's loader before any key is read.
            bundle.classLoader = SubscriptionsNewAgreementOverviewFragmentArgs::class.java.classLoader
            val __agreementId: String?
            if (bundle.containsKey("agreementId")) {
                __agreementId = bundle.getString("agreementId")
                if (__agreementId == null) {
                    throw IllegalArgumentException("Argument \"agreementId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"agreementId\" is missing and does not have an android:defaultValue")
            }
            val __isFromPush: Boolean
            // Booleans are checked with containsKey because getBoolean would return false for a
            // missing key instead of failing.
            if (bundle.containsKey("isFromPush")) {
                __isFromPush = bundle.getBoolean("isFromPush")
            } else {
                throw IllegalArgumentException("Required argument \"isFromPush\" is missing and does not have an android:defaultValue")
            }
            val __isDualDeviceFlow: Boolean
            if (bundle.containsKey("isDualDeviceFlow")) {
                __isDualDeviceFlow = bundle.getBoolean("isDualDeviceFlow")
            } else {
                throw IllegalArgumentException("Required argument \"isDualDeviceFlow\" is missing and does not have an android:defaultValue")
            }
            // Reached only when all three keys were present and agreementId was non-null.
            return SubscriptionsNewAgreementOverviewFragmentArgs(__agreementId, __isFromPush, __isDualDeviceFlow)
        }
    }
}
