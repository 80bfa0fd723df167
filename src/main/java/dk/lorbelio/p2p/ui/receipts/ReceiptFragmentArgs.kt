/*
 * Carries the receipt screen's navigation arguments to and from a Bundle under the keys id,
 * transitionId, imageUrl and emailText. toBundle writes all four keys, so passing its output to
 * fromBundle gives back an equal instance. fromBundle requires id and uses an empty string for
 * each of the other three when its key is absent.
 */
package dk.lorbelio.p2p.ui.receipts

import android.os.Bundle
import androidx.navigation.NavArgs

data class ReceiptFragmentArgs(
    val id: String,
    val transitionId: String = "",
    val imageUrl: String = "",
    val emailText: String = ""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("id", this.id)
        result.putString("transitionId", this.transitionId)
        result.putString("imageUrl", this.imageUrl)
        result.putString("emailText", this.emailText)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ReceiptFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any value is read.
            bundle.classLoader = ReceiptFragmentArgs::class.java.classLoader
            val __id : String
            if (bundle.containsKey("id")) {
                // A key that is present but mapped to null is rejected, not defaulted, here and
                // for the optional keys below.
                __id = bundle.getString("id") ?: throw IllegalArgumentException("Argument \"id\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"id\" is missing and does not have an android:defaultValue")
            }
            val __transitionId : String
            if (bundle.containsKey("transitionId")) {
                __transitionId = bundle.getString("transitionId") ?: throw IllegalArgumentException("Argument \"transitionId\" is marked as non-null but was passed a null value.")
            } else {
                // Only an absent key gets the empty default; e.g. a bundle holding just id = "r1"
                // yields "" for transitionId, imageUrl and emailText.
                __transitionId = ""
            }
            val __imageUrl : String
            if (bundle.containsKey("imageUrl")) {
                __imageUrl = bundle.getString("imageUrl") ?: throw IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.")
            } else {
                __imageUrl = ""
            }
            val __emailText : String
            if (bundle.containsKey("emailText")) {
                __emailText = bundle.getString("emailText") ?: throw IllegalArgumentException("Argument \"emailText\" is marked as non-null but was passed a null value.")
            } else {
                __emailText = ""
            }
            return ReceiptFragmentArgs(__id, __transitionId, __imageUrl, __emailText)
        }
    }
}
