/*
 * Reads VoucherDetails from a voucher fragment's arguments and throws if the arguments are absent
 * or voucherDetails is missing or null.
 */
package dk.lorbelio.p2p.feature.gifts.voucher

import dk.lorbelio.p2p.feature.gifts.receipt.purchase.VoucherDetails

class VoucherArgsHelper {

    companion object {
        fun fromFragment(fragment: GiftsVoucherFragment): VoucherDetails {
            return GiftsVoucherFragmentArgs.fromBundle(fragment.requireArguments()).voucherDetails
        }
    }

}
