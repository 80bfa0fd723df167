/*
 * Rebuilds the confirm screen's navigation arguments from a Bundle, which must hold exactly one
 * required entry, confirmData. fromBundle checks three things in turn: the key exists, the
 * declared type can be stored in a bundle, and the stored value is non-null. Each failed check
 * throws instead of returning a partial object.
 */
package dk.lorbelio.p2p.feature.money.send.box.payout.myshop

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.box.model.PayOutMyShopConfirmData
import java.io.Serializable

data class BoxPayOutMyShopConfirmFragmentArgs(
    val confirmData: PayOutMyShopConfirmData
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BoxPayOutMyShopConfirmFragmentArgs {
            // The class loader is set before any read so the bundle can unmarshal the custom
            // confirmData type with this app's loader.
            bundle.classLoader = BoxPayOutMyShopConfirmFragmentArgs::class.java.classLoader
            val __confirmData : PayOutMyShopConfirmData?
            if (bundle.containsKey("confirmData")) {
                // This check looks only at the declared class, so it passes or fails the same way
                // for every bundle, whatever it holds.
                if(Parcelable::class.java.isAssignableFrom(PayOutMyShopConfirmData::class.java) || Serializable::class.java.isAssignableFrom(
                        PayOutMyShopConfirmData::class.java)) {
                    // A key that is present but holds null passes the containsKey test and is
                    // rejected just below.
                    __confirmData = bundle.get("confirmData") as PayOutMyShopConfirmData?
                    if (__confirmData == null) {
                        throw IllegalArgumentException("Argument \"confirmData\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(PayOutMyShopConfirmData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"confirmData\" is missing and " +
                        "does not have an android:defaultValue")
            }

            return BoxPayOutMyShopConfirmFragmentArgs(
                __confirmData
            )
        }
    }
}
