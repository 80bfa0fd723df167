/*
 * Static accessors for the receipt fragment: two of them parse the fragment's navigation arguments
 * to get the receipt type and payment id, and one returns the permission helper object.
 */
package dk.lorbelio.p2p.feature.activity.general.p2p

import dk.lorbelio.p2p.feature.money.send.p2p.confirm.P2pReceiptType
import dk.lorbelio.p2p.helper.PermissionHelper

abstract class P2pPaymentReceiptHelper {

    companion object {
        @JvmStatic
        fun getReceiptType(fragment: P2pPaymentReceiptFragment): P2pReceiptType {
            // requireArguments throws when the fragment has no arguments bundle, and the bundle is
            // parsed again on every call.
            val args = P2pPaymentReceiptFragmentArgs.fromBundle(fragment.requireArguments())
            return args.p2pReceiptType
        }

        @JvmStatic
        fun getPaymentId(fragment: P2pPaymentReceiptFragment): String {
            val args = P2pPaymentReceiptFragmentArgs.fromBundle(fragment.requireArguments())
            return args.paymentId
        }

        @JvmStatic
        fun getSystemPermissionHelper(): PermissionHelper {
            // This returns the PermissionHelper object itself, not a new instance.
            return PermissionHelper
        }
    }
}
