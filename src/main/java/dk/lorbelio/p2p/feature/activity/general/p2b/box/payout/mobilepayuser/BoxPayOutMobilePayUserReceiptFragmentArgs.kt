/*
 * Carries the transactionId navigation argument for the receipt fragment. It writes the id to a
 * Bundle under the key "transactionId" and reads it back with checks.
 */
package dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser

import android.os.Bundle
import androidx.navigation.NavArgs

data class BoxPayOutMobilePayUserReceiptFragmentArgs(
    val transactionId: String
) : NavArgs {
    /**
     * toBundle and fromBundle use the same key, so a bundle written here reads back to an equal
     * instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("transactionId", this.transactionId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle):
                dk.lorbelio.p2p.feature.activity.general.p2b.box.payout.mobilepayuser.BoxPayOutMobilePayUserReceiptFragmentArgs {
            bundle.classLoader =
                BoxPayOutMobilePayUserReceiptFragmentArgs::class.java.classLoader
            // fromBundle throws IllegalArgumentException both when the key is absent and when it
            // maps to null. No default value is used.
            if (bundle.containsKey("transactionId")) {
                val transactionId : String?
                transactionId = bundle.getString("transactionId")
                if (transactionId == null) {
                    throw IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.")
                } else {
                    return BoxPayOutMobilePayUserReceiptFragmentArgs(transactionId)
                }
            } else {
                throw IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
