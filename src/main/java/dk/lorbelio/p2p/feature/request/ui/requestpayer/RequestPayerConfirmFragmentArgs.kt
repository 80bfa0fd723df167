/*
 * Typed holder for the one required navigation argument, requestId, which fromBundle rebuilds from
 * a Bundle. Equality and hashing depend only on requestId, so two holders with the same id compare
 * equal.
 */
package dk.lorbelio.p2p.feature.request.ui.requestpayer

import android.os.Bundle
import androidx.navigation.NavArgs

class RequestPayerConfirmFragmentArgs(
    val requestId: String
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RequestPayerConfirmFragmentArgs) return false

        if (requestId != other.requestId) return false

        return true
    }

    override fun hashCode(): Int {
        return requestId.hashCode()
    }

    override fun toString(): String {
        return "RequestPayerConfirmFragmentArgs(requestId=$requestId)"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RequestPayerConfirmFragmentArgs {
            // Points the bundle at this class's loader before any value is read from it.
            bundle.classLoader = RequestPayerConfirmFragmentArgs::class.java.classLoader
            val __requestId : String?
            if (bundle.containsKey("requestId")) {
                __requestId = bundle.getString("requestId")
                if (__requestId == null) {
                    throw IllegalArgumentException("Argument \"requestId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestId\" is missing and does not have an android:defaultValue")
            }
            return RequestPayerConfirmFragmentArgs(__requestId)
        }
    }
}
