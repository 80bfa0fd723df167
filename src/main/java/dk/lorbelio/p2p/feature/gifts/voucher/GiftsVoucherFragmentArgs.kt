/*
 * Typed navigation arguments for the voucher screen. fromBundle reads the one required
 * voucherDetails entry and throws if the key is missing, if its value is null, or if the type is
 * neither Parcelable nor Serializable.
 */
package dk.lorbelio.p2p.feature.gifts.voucher

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.lorbelio.p2p.feature.gifts.receipt.purchase.VoucherDetails
import java.io.Serializable

data class GiftsVoucherFragmentArgs(
    val voucherDetails: VoucherDetails
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): GiftsVoucherFragmentArgs {
            // Uses this class's loader so the stored VoucherDetails can be read back as that
            // class.
            bundle.classLoader =
                GiftsVoucherFragmentArgs::class.java.classLoader
            val __voucherDetails: VoucherDetails?
            if (bundle.containsKey("voucherDetails")) {
                // This check is on the declared class, not the stored value, so it gives the same
                // outcome on every call.
                if (Parcelable::class.java.isAssignableFrom(VoucherDetails::class.java) ||
                    Serializable::class.java.isAssignableFrom(VoucherDetails::class.java)
                ) {
                    __voucherDetails =
                        bundle.get("voucherDetails") as VoucherDetails?
                } else {
                    throw UnsupportedOperationException(
                        VoucherDetails::class.java.name + " must implement Parcelable or " +
                                "Serializable or must be an Enum."
                    )
                }
                if (__voucherDetails == null) {
                    throw IllegalArgumentException(
                        "Argument \"voucherDetails\" is marked as non-null but" +
                                " was passed a null value."
                    )
                }
            } else {
                throw IllegalArgumentException(
                    "Required argument \"voucherDetails\" is missing and does not have" +
                            " an android:defaultValue"
                )
            }
            return GiftsVoucherFragmentArgs(
                __voucherDetails
            )
        }
    }
}
